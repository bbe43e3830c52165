package com.bitmovin.player.core.ads

import android.view.ViewGroup

/**
 * Shows the ad video in the given view group, none when null.
 */
internal interface AdContainer {
    fun setAdContainer(viewGroup: ViewGroup?)
}
