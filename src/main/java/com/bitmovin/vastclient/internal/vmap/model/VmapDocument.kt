package com.bitmovin.vastclient.internal.vmap.model

/** A VMAP document as read: its ad breaks in document order and its [metadata]. */
internal data class VmapDocument(
    val breaks: List<AdBreak>,
    val metadata: VmapMetadata,
)

/** The attributes of the `<vmap:VMAP>` root. */
internal data class VmapMetadata(
    val version: String,
)
