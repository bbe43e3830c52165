package com.bitmovin.vastclient.internal.model

/**
 * An `<Ad>` of a VAST response: an [InLine] ad or a [Wrapper] that points at another VAST
 * response. [sequence] is set for the ads of a pod; [errors] and [impressions] are URLs.
 */
internal sealed class Ad {
    abstract val id: String?
    abstract val sequence: Int?
    abstract val impressions: List<String>
    abstract val errors: List<String>
    abstract val creatives: List<Creative>
}
