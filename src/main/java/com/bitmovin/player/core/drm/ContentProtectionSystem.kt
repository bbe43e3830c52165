/*
 * Enum of DRM systems, serialized under fixed lowercase names and a fixed type name.
 */
package com.bitmovin.player.core.drm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.drm.ContentProtectionSystem")
internal enum class ContentProtectionSystem {
    @SerialName("widevine") Widevine,
    @SerialName("playready") Playready,
    @SerialName("clearkey") Clearkey,
}
