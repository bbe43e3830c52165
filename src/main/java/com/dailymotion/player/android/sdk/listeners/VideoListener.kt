package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView

/** Hears the video's playback events, as the web player reports them. */
interface VideoListener {
    fun onVideoStart(playerView: PlayerView) {}

    fun onVideoPlaying(playerView: PlayerView) {}

    fun onVideoBuffering(playerView: PlayerView) {}

    fun onVideoPause(playerView: PlayerView) {}

    fun onVideoEnd(playerView: PlayerView) {}
}
