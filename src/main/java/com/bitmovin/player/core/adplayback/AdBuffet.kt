package com.bitmovin.player.core.adplayback

import com.bitmovin.player.core.ads3.TrackedLinearAd

/**
 * The stand-alone ads of an ad response, played in place of an ad of its break that fails.
 */
internal interface AdBuffet {
    /**
     * @return The next ad, or null when none is left.
     */
    suspend fun next(): TrackedLinearAd?
}
