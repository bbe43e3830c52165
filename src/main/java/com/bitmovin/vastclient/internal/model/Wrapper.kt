package com.bitmovin.vastclient.internal.model

/**
 * A `<Wrapper>` ad: the ad is loaded from [vastAdTagUri]; its creatives hold no media files,
 * only tracking events that are kept for the ad it resolves to.
 */
internal data class Wrapper(
    override val id: String?,
    override val sequence: Int?,
    val vastAdTagUri: String,
    val followAdditionalWrappers: Boolean,
    val allowMultipleAds: Boolean,
    override val impressions: List<String>,
    override val errors: List<String>,
    override val creatives: List<Creative>,
) : Ad()
