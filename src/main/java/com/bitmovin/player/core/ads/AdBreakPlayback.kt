package com.bitmovin.player.core.ads

import android.view.ViewGroup

/**
 * An ads part that shows its ads in the app's ad view group, told each time the group changes.
 */
internal interface AdBreakPlayback {
    fun attachViewGroup(vg: ViewGroup?)
}
