package com.bitmovin.player.api.vr

import kotlinx.serialization.Serializable

/**
 * How a source's picture is shown: flat, or as 360° content of a kind.
 */
@Serializable
data class VrConfig(val vrContentType: VrContentType = VrContentType.None)

/**
 * The kind of 360° content of a source; None is a flat picture.
 */
enum class VrContentType {
    None,
}
