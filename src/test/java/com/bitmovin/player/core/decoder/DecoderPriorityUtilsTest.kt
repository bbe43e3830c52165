/*
 * Checks that a DecoderPriorityProvider, once turned into a codec prioritizer by
 * createCodecPrioritizer, decides both the order and the membership of the decoder list. It also
 * checks that the prioritizer refuses a decoder the provider returns but was never offered. The
 * shared config's provider stores every DecoderContext it receives, so the first test can check
 * what the prioritizer passed on.
 */
package com.bitmovin.player.core.decoder

import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecInfo
import com.bitmovin.player.api.decoder.DecoderConfig
import com.bitmovin.player.api.decoder.DecoderPriorityProvider
import com.bitmovin.player.api.media.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import com.bitmovin.player.api.decoder.MediaCodecInfo as ApiMediaCodecInfo

class DecoderPriorityUtilsTest {
    private val hardware = MediaCodecInfo("c2.vendor.avc.decoder", false)
    private val software = MediaCodecInfo("c2.android.avc.decoder", true)
    /**
     * Each DecoderContext the shared provider receives is added here, once per prioritizer call.
     */
    private val contexts = mutableListOf<DecoderPriorityProvider.DecoderContext>()

    // Software decoders first, and no decoder of "other".
    private val config = DecoderConfig(decoderPriorityProvider = object : DecoderPriorityProvider {
        // sortedByDescending puts true before false and keeps ties in their order, so [hardware,
        // other, software] becomes [software, hardware, other], and the filter then drops other.
        override fun overrideDecodersPriority(context: DecoderPriorityProvider.DecoderContext, preferredDecoders: List<ApiMediaCodecInfo>) =
            preferredDecoders.sortedByDescending { it.isSoftware }.filter { !it.name.contains("other") }
                .also { contexts.add(context) }
    })

    @Test
    fun theDecodersAreOrderedAsTheDecoderConfigsProviderSays() {
        // The argument true reaches the provider as the second field of the DecoderContext checked
        // below.
        val prioritizer = config.decoderPriorityProvider!!.createCodecPrioritizer(true)
        val other = MediaCodecInfo("c2.other.avc.decoder", false)

        assertEquals(listOf(software, hardware), prioritizer(MediaType.Video, listOf(hardware, other, software)))
        assertEquals(DecoderPriorityProvider.DecoderContext(MediaType.Video, true), contexts.single())
    }

    @Test
    fun aDecoderTheProviderMakesUpIsRefused() {
        val provider = object : DecoderPriorityProvider {
            override fun overrideDecodersPriority(context: DecoderPriorityProvider.DecoderContext, preferredDecoders: List<ApiMediaCodecInfo>) =
                listOf(ApiMediaCodecInfo("made.up.decoder", false))
        }

        // The prioritizer accepts only decoders taken from the list it was given;
        // "made.up.decoder" is not in [hardware], so the call must throw.
        assertThrows(IllegalArgumentException::class.java) {
            provider.createCodecPrioritizer(false)(MediaType.Audio, listOf(hardware))
        }
    }
}
