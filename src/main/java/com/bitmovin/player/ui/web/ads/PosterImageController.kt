/*
 * Shows a poster image in an ImageView and hides it once playback gets going, unless the poster is
 * marked persistent. setPlayer moves the listeners from the old player to the new one and loads
 * the poster from the new player's current source config. Source loads and playlist transitions
 * reload the poster from the incoming source config, while Playing, Seeked, TimeShifted and
 * AdStarted hide it. Each new load or hide cancels the previous load job, so only the latest
 * request can change the view.
 */
package com.bitmovin.player.ui.web.ads

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ImageView.ScaleType.FIT_CENTER
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.ui.web.util.PosterBitmapLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PosterImageController(
    parentCoroutineScope: BitmovinCoroutineScope,
    private val posterImageView: ImageView,
    player: Player?,
) : Disposable {

    private val scope = parentCoroutineScope.createMainScope("PosterImageController")

    private var loadJob: Job? = null

    private var posterPersistent = false

    private var player: Player? = null

    /**
     * Kept in fields so that off receives the same listener objects that on registered.
     */
    private val hidePosterListener = this::onHideEvent
    private val playingListener = this::onPlaying
    private val playlistTransitionListener = this::onPlaylistTransition
    private val sourceLoadListener = this::onSourceLoad

    init {
        setPlayer(player)
        posterImageView.scaleType = FIT_CENTER
        posterImageView.visibility = VISIBLE
    }

    /**
     * Shared by Seeked, TimeShifted and AdStarted, so it takes the base Event type.
     */
    private fun onHideEvent(it: Event) {
        hidePoster()
    }

    private fun onPlaying(it: PlayerEvent.Playing) {
        player?.let {
            hidePosterIfNotAd(it)
        }
    }

    private fun onPlaylistTransition(it: PlayerEvent.PlaylistTransition) {
        updatePosterFromConfig(it.to.config)
    }

    private fun onSourceLoad(it: SourceEvent.Load) {
        updatePosterFromConfig(it.source.config)
    }

    fun setPlayer(player: Player?) {
        this.player?.let { player ->
            player.off(sourceLoadListener)
            player.off(playingListener)
            player.off(playlistTransitionListener)
            player.off(hidePosterListener)
        }

        player?.let { player ->
            player.on<SourceEvent.Load>(sourceLoadListener)
            player.on<PlayerEvent.PlaylistTransition>(playlistTransitionListener)
            player.on<PlayerEvent.Playing>(playingListener)
            player.on<PlayerEvent.Seeked>(hidePosterListener)
            player.on<PlayerEvent.TimeShifted>(hidePosterListener)
            player.on<PlayerEvent.AdStarted>(hidePosterListener)
            player.source?.let {
                updatePosterFromConfig(it.config)
            }
        }

        // Covers a player that is already playing when attached, which would otherwise keep the
        // poster until the next Playing event.
        if (player?.isPlaying == true) {
            player.let { hidePosterIfNotAd(it) }
        }

        this.player = player
    }

    override fun dispose() {
        setPlayer(null)
        loadJob?.cancel()
        // Cancelling the scope after detaching stops any load still in flight from touching the
        // view.
        scope.cancel()
    }

    fun setPoster(poster: String?, persistent: Boolean) {
        // The flag is stored even when poster is null and decides whether later hide events take
        // effect.
        posterPersistent = persistent

        if (poster != null) {
            loadPoster(poster)
        }
    }

    private fun hidePosterIfNotAd(player: Player) {
        if (player.isAd) return
        hidePoster()
    }

    private fun updatePosterFromConfig(config: SourceConfig) {
        val posterSource = config.posterSource
        if (posterSource != null) {
            setPoster(posterSource, config.isPosterPersistent)
        } else {
            // Cancels a pending load so a bitmap from the previous source cannot show up after the
            // poster is hidden.
            loadJob?.cancel()
            posterImageView.visibility = INVISIBLE
        }
    }

    private fun loadPoster(poster: String) {
        val view = posterImageView

        loadJob?.cancel()

        loadJob = scope.launch {
            val bitmap = PosterBitmapLoader.load(view.resources.assets, poster)
            // A job cancelled while loading must not overwrite the view state set by a newer load
            // or a hide.
            if (!isActive) return@launch

            view.setImageBitmap(bitmap)
            view.visibility = when (bitmap) {
                null -> INVISIBLE
                else -> VISIBLE
            }
        }
    }

    private fun hidePoster() {
        // A persistent poster stays visible through playback, so hide events leave it in place.
        if (!posterPersistent) {
            loadJob?.cancel()
            posterImageView.visibility = INVISIBLE
        }
    }
}
