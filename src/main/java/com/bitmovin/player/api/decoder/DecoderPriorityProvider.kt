package com.bitmovin.player.api.decoder

import com.bitmovin.player.api.media.MediaType

/**
 * An app's order of the decoders that the player may use.
 */
interface DecoderPriorityProvider {
    /**
     * Returns the decoders to try, in the order to try them; decoders left out are not used.
     */
    fun overrideDecodersPriority(context: DecoderContext, preferredDecoders: List<MediaCodecInfo>): List<MediaCodecInfo>

    /**
     * What the decoders are chosen for.
     */
    data class DecoderContext(
        val mediaType: MediaType,
        val isAvAsynchronousOnlyEnabled: Boolean,
    )
}
