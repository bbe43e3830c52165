package com.bitmovin.player.ui.web.ads

import android.annotation.SuppressLint
import android.os.Handler
import android.view.SurfaceControl
import android.view.SurfaceView
import android.window.SurfaceSyncGroup
import com.google.common.base.Preconditions

/**
 * Collection of methods to synchronize the [SurfaceView] with the main app window through a
 * [android.window.SurfaceSyncGroup].
 */
internal class SurfaceSyncController {

    private var syncGroup: SurfaceSyncGroup? = null

    fun startSync(mainLooperHandler: Handler, surfaceView: SurfaceView, invalidate: () -> Unit) {
        // Runs on the main looper handler
        mainLooperHandler.post {
            addToSyncGroup(surfaceView, invalidate)
        }
    }

    @SuppressLint("NewApi")
    private fun addToSyncGroup(view: SurfaceView, function: () -> Unit) {
        // Without a root surface control no group is created, so finishSync has nothing to mark.
        val rootSurfaceControl = view.rootSurfaceControl ?: return

        val syncGroup = SurfaceSyncGroup("exo-sync-b-334901521").also {
            this.syncGroup = it
        }

        // If add returns false, checkState throws IllegalStateException.
        Preconditions.checkState(
            syncGroup.add(
                rootSurfaceControl,
                this::onSyncComplete,
            ),
        )

        function()
        // The empty transaction ties the group to the next draw that follows invalidate.
        rootSurfaceControl.applyTransactionOnDraw(SurfaceControl.Transaction())
    }

    private fun onSyncComplete() {
        // Nothing to do once the sync completes
    }

    fun finishSync() {
        syncGroup?.markSyncReady()
        // Cleared so that repeated finishSync calls do nothing.
        syncGroup = null // reset the state
    }
}
