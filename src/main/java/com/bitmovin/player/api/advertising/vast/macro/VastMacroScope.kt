package com.bitmovin.player.api.advertising.vast.macro

/**
 * The kind of URL whose macros are replaced: a tracking pixel or an ad request URI.
 */
enum class VastMacroScope {
    TrackingPixel,
    RequestUri,
}
