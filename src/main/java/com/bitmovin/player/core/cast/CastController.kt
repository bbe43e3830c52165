package com.bitmovin.player.core.cast

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.source2.SourceProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Loads the player's sources on the receiver of the current cast session and reaches its remote
 * media client.
 */
internal class CastController(
    private val playerConfig: PlayerConfig,
    private val sourceRequestFactory: SourceRequest.Factory,
    private val sourceProvider: SourceProvider,
    private val castContext: CastContext,
    private val castMediaLoader: CastMediaLoader,
    private val castSourceProvider: CastSourceProvider,
) {
    val castSession: CastSession?
        get() = castContext.sessionManager.currentCastSession

    val remoteMediaClient: RemoteMediaClient?
        get() = castSession?.remoteMediaClient

    /**
     * Sends the player's sources to the receiver, starting with the source at the index at the
     * start time (seconds; the receiver's default when null).
     */
    fun load(startIndex: Int, startTime: Double?, autoplay: Boolean, playbackSpeed: Double, force: Boolean = false) {
        castMediaLoader.loadMedia(
            castSession,
            sourceProvider.getSources().map { it.config },
            playerConfig.remoteControlConfig,
            autoplay,
            playbackSpeed,
            startIndex,
            startTime,
            force,
        )
    }
}
