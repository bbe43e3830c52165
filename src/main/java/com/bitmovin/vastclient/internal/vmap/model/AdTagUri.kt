package com.bitmovin.vastclient.internal.vmap.model

/** A `<vmap:AdTagURI>`: the URL of the break's ad response. */
internal data class AdTagUri(
    val uri: String,
    val templateType: TemplateType?,
)
