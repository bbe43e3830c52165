package com.bitmovin.player.core.scheduler

import android.content.Context

import com.bitmovin.media3.exoplayer.scheduler.Requirements
import com.bitmovin.media3.exoplayer.scheduler.RequirementsWatcher

/**
 * A [RequirementsWatcher] that only starts or stops the underlying watcher when its started state
 * actually changes. The state and the calls to the underlying watcher are guarded by one lock, so
 * a start and a stop from two threads register and unregister in the order of their state changes.
 */
internal class SynchronizedRequirementsWatcher(
    context: Context,
    listener: RequirementsWatcher.Listener,
    requirements: Requirements,
) : RequirementsWatcher(context, listener, requirements) {
    // Guards [started]
    private val lock = Any()

    // Changed under the lock, where the super calls (un)register the receiver too.
    private var started = false

    override fun start(): Int {
        synchronized(lock) {
            if (started) {
                // A second start does not register again; it only reports which requirements are
                // currently not met.
                return requirements.getNotMetRequirements(context)
            } else {
                started = true
            }
            return super.start()
        }
    }

    override fun stop() {
        synchronized(lock) {
            if (!started) {
                // Stopping when not started is a no-op, so repeated stops reach the underlying
                // watcher at most once.
                return
            } else {
                started = false
            }
            super.stop()
        }
    }
}
