package com.bitmovin.player.api.vr

/**
 * How a source's picture is shown: flat, or as 360° content of a kind.
 */
data class VrConfig(val vrContentType: VrContentType = VrContentType.None)

/**
 * The kind of 360° content of a source; None is a flat picture.
 */
enum class VrContentType {
    None,
}
