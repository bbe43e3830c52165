package com.bitmovin.vastclient.internal

/**
 * A resolved VAST response: the [ads] to play in order, and the buffet of the stand-alone ads
 * still to come.
 */
internal class VastResponse(
    val version: Double,
    val ads: List<AdBundle>,
    defaultAdBuffet: AdBuffet,
) : AdClientResponse {
    val adBuffet: AdBuffet = defaultAdBuffet
}
