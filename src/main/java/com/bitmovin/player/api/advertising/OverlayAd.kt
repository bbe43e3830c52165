package com.bitmovin.player.api.advertising

/**
 * An ad shown over the content while it plays. Collapsing and expanding it changes nothing.
 */
interface OverlayAd : Ad {
    override fun collapsed() = Unit

    override fun expanded() = Unit
}
