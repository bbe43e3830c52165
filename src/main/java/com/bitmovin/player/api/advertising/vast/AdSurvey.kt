package com.bitmovin.player.api.advertising.vast

/**
 * A survey of an ad: its URI and the MIME type of the resource at it.
 */
data class AdSurvey(val uri: String?, val type: String?)
