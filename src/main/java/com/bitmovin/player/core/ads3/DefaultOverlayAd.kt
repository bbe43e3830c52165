/*
 * Serializable value for a non-linear overlay ad; every field has a default, so an instance can be
 * built with no arguments.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.OverlayAd
import kotlinx.serialization.Serializable

/**
 * Simple data class implementation of OverlayAd.
 */
@Serializable
internal data class DefaultOverlayAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val isLinear: Boolean = false,
    override val id: String? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
) : OverlayAd {
    /**
     * Calls the OverlayAd interface's own default implementation, so behaviour stays whatever that
     * interface defines.
     */
    override fun collapsed() = super<OverlayAd>.collapsed()

    /**
     * Also defers to the OverlayAd default.
     */
    override fun expanded() = super<OverlayAd>.expanded()

    /**
     * Opening the click-through URL does nothing here.
     */
    override fun clickThroughUrlOpened() = Unit
}
