/*
 * Checks evaluateForcedReuse on a decoder reuse evaluation refused for two reasons, with a proxy
 * emitter that collects each warning message.
 */
package com.bitmovin.player.core.renderer

import com.bitmovin.media3.exoplayer.DecoderReuseEvaluation
import com.bitmovin.media3.exoplayer.DecoderReuseEvaluation.DISCARD_REASON_MAX_INPUT_SIZE_EXCEEDED
import com.bitmovin.media3.exoplayer.DecoderReuseEvaluation.DISCARD_REASON_VIDEO_COLOR_INFO_CHANGED
import com.bitmovin.player.api.ForceReuseVideoCodecReason.ColorInfoMismatch
import com.bitmovin.player.api.ForceReuseVideoCodecReason.MaxInputSizeExceeded
import com.bitmovin.player.api.ForceReuseVideoCodecReason.MaxResolutionExceeded
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.lang.reflect.Proxy

class CodecReuseEvaluatorTest {
    private val warnings = mutableListOf<String>()
    /**
     * Every emit call is taken to carry a PlayerEvent.Warning; other methods are ignored.
     */
    private val emitter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventEmitter2::class.java)) { _, method, args ->
        if (method.name == "emit") warnings.add((args[0] as PlayerEvent.Warning).message)
        null
    } as EventEmitter2
    /**
     * The two discard reasons are bit flags ORed together, so forcing reuse needs both to be
     * configured.
     */
    private val refused = DecoderReuseEvaluation("avc", null, null, DecoderReuseEvaluation.REUSE_RESULT_NO,
        DISCARD_REASON_MAX_INPUT_SIZE_EXCEEDED or DISCARD_REASON_VIDEO_COLOR_INFO_CHANGED)

    @Test
    fun reuseIsForcedOnlyWhenEveryDiscardReasonIsConfigured() {
        // With one reason or none configured, the same evaluation object comes back and no warning
        // is emitted.
        assertSame(refused, refused.evaluateForcedReuse("avc", setOf(MaxInputSizeExceeded), emitter))
        assertSame(refused, refused.evaluateForcedReuse("avc", emptySet(), emitter))

        // MaxResolutionExceeded is allowed but is not among the discard reasons, so the warning
        // names only the two that applied.
        val forced = refused.evaluateForcedReuse("avc", setOf(MaxInputSizeExceeded, ColorInfoMismatch, MaxResolutionExceeded), emitter)

        assertEquals(DecoderReuseEvaluation.REUSE_RESULT_YES_WITH_RECONFIGURATION, forced.result)
        // The forced result reuses the codec with reconfiguration and clears every discard reason.
        assertEquals(0, forced.discardReasons)
        assertEquals(listOf("Force reusing codec \"avc\" because ForceReuseVideoCodecReason: MaxInputSizeExceeded, ColorInfoMismatch"), warnings)
    }
}
