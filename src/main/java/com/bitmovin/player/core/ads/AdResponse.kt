package com.bitmovin.player.core.ads

import com.bitmovin.vastclient.internal.xml.XmlElement

/**
 * Contains meta information about an ad response.
 *
 * Respective implementations hold different data:
 *
 * - [Vast]:
 * In the case of the `VAST` standard it is the response as [XmlElement]
 */
internal sealed interface AdResponse {

    /**
     * vastResponse defaults to null, so a Vast response may carry no XML at all.
     */
    data class VastResponse(
        val vastResponse: XmlElement? = null
    ) : AdResponse
}
