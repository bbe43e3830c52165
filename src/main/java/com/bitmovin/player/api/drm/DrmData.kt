package com.bitmovin.player.api.drm

/**
 * DRM data of a source, such as a PSSH box.
 */
class DrmData(val data: ByteArray, val type: Type) {
    enum class Type {
        PsshBox,
    }
}
