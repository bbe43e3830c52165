/*
 * Turns a decoder priority provider into a function that takes a media type and the available
 * Media3 codec infos and returns them in the provider's chosen order. On each call the codecs are
 * converted to the API's name-and-software-only form, handed to the provider, and the provider's
 * result is mapped back to the original Media3 objects by name.
 */
package com.bitmovin.player.core.decoder

import com.bitmovin.player.api.decoder.DecoderPriorityProvider
import com.bitmovin.player.api.decoder.MediaCodecInfo
import com.bitmovin.player.api.media.MediaType

fun DecoderPriorityProvider.createCodecPrioritizer(
    isAvAsynchronousOnlyEnabled: Boolean
): (MediaType, List<com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo>) -> List<com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo> {
    return { mediaType, availableCodecs ->
        prioritizeCodecs(
            this,
            isAvAsynchronousOnlyEnabled,
            mediaType,
            availableCodecs
        )
    }
}

private fun prioritizeCodecs(
    decoderPriorityProvider: DecoderPriorityProvider,
    isAvAsynchronousOnlyEnabled: Boolean,
    mediaType: MediaType,
    availableCodecs: List<com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo>
): List<com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo> {
    val context = DecoderPriorityProvider.DecoderContext(
        mediaType,
        isAvAsynchronousOnlyEnabled
    )
    val prioritizedCodecs = decoderPriorityProvider.overrideDecodersPriority(
        context,
        availableCodecs.map { it.toApiCodecInfo() }
    )
    // Matching is by name, so the provider may drop or reorder entries. Any name it returns that
    // isn't among the available codecs throws IllegalArgumentException, and with duplicate names
    // the first match wins.
    return prioritizedCodecs.map { apiCodecInfo ->
        availableCodecs.find {
            it.name == apiCodecInfo.name
        } ?: throw IllegalArgumentException("Unknown codec ${apiCodecInfo.name}")
    }
}

private fun com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo.toApiCodecInfo(): MediaCodecInfo {
    return MediaCodecInfo(
        name,
        softwareOnly
    )
}
