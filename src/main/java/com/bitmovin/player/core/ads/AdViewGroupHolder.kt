package com.bitmovin.player.core.ads

import android.view.ViewGroup

/**
 * Holds the view group that the ads are shown in, null while there is none.
 */
internal class AdViewGroupHolder(var adViewGroup: ViewGroup?)
