package com.bitmovin.player.core.dash

import com.bitmovin.media3.exoplayer.dash.manifest.BaseUrl

/**
 * Selects the URL that a DASH segment is loaded from, out of its base URLs.
 */
internal interface UrlSelector {
    fun selectUrl(baseUrls: MutableList<BaseUrl>): String
}
