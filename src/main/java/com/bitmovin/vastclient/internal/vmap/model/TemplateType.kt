package com.bitmovin.vastclient.internal.vmap.model

/** The `templateType` of an ad response in a VMAP ad source: VAST (`vast`, `vast1`...) or another. */
internal sealed class TemplateType {
    object Vast : TemplateType()

    data class Other(val name: String) : TemplateType()
}
