package com.bitmovin.vastclient.internal.vmap.model

import com.bitmovin.vastclient.internal.xml.XmlElement

/**
 * A `<vmap:AdSource>`: the ad response of a break, as a URL ([adTagUri]), as an inline VAST
 * document ([vastAdData], its `<VAST>` element) or as other inline data ([customAdData]).
 */
internal data class AdSource(
    val id: String?,
    val adTagUri: AdTagUri?,
    val vastAdData: XmlElement?,
    val customAdData: CustomAdData?,
)

/** A `<vmap:CustomAdData>`; only its template type is read. */
internal data class CustomAdData(
    val templateType: TemplateType?,
)
