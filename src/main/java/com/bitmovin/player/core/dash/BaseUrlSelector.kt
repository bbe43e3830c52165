package com.bitmovin.player.core.dash

import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList
import com.bitmovin.media3.exoplayer.dash.manifest.BaseUrl

internal class BaseUrlSelector(
    private val baseUrlExclusionList: BaseUrlExclusionList,
) : UrlSelector {

    // Falls back to the first URL when every base URL is excluded
    override fun selectUrl(baseUrls: MutableList<BaseUrl>): String {
        // An empty baseUrls list makes first() throw NoSuchElementException.
        val baseUrl = baseUrlExclusionList.selectBaseUrl(baseUrls) ?: baseUrls.first()
        return baseUrl.url
    }

}
