package com.bitmovin.player.core.ima

/**
 * Whether ads can be played through the interactive media ads SDK, which is there only when the
 * app ships it.
 */
internal object AlternativePlayback {
    fun isEnabled(): Boolean =
        runCatching { Class.forName("com.google.ads.interactivemedia.v3.api.ImaSdkFactory") }.isSuccess
}
