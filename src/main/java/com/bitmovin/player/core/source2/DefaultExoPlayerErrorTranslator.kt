package com.bitmovin.player.core.source2

import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.core.deficiency.DeficiencyFactory
import com.bitmovin.player.core.deficiency.ExceptionDeficiencyData
import com.bitmovin.player.core.deficiency.toDeficiencyData

/**
 * A failure to load media is the source's general error, a failure of a renderer the player's
 * decoder error; other failures it cannot tell.
 */
internal class DefaultExoPlayerErrorTranslator(
    private val deficiencyFactory: DeficiencyFactory,
) : ExoPlayerErrorTranslator {
    override fun translate(e: ExoPlaybackException): ErrorEvent? = when (e.type) {
        ExoPlaybackException.TYPE_SOURCE ->
            deficiencyFactory.createSourceError(SourceErrorCode.General, e, toDeficiencyData(e))
        ExoPlaybackException.TYPE_RENDERER ->
            deficiencyFactory.createPlayerError(PlayerErrorCode.DecoderGeneral, e, ExceptionDeficiencyData(e.rendererException))
        else -> null
    }
}
