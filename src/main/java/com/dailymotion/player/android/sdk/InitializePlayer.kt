package com.dailymotion.player.android.sdk

import android.net.Uri
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener

/**
 * Puts a new player web view into [playerView] and loads the remote player [playerId] into it,
 * with the video or playlist given. The page says when it is ready, and [playerSetupListener]
 * hears it then.
 */
internal fun initializePlayer(
    playerView: PlayerView,
    playerId: String,
    videoId: String?,
    debugTag: String,
    playlistId: String?,
    playerParameters: PlayerParameters,
    playerListener: PlayerListener?,
    videoListener: VideoListener?,
    adListener: AdListener?,
    playerSetupListener: Dailymotion.PlayerSetupListener,
) {
    SdkLogger.i("[$debugTag] Loading player $playerId", "dm_android_sdk")
    val playerWebView = playerView.webViewFactory.createPlayerWebView(playerView.context)
    val state = playerWebView.state
    state.playerView = playerView
    state.playerListener = playerListener
    state.videoListener = videoListener
    state.adListener = adListener
    state.playerSetupListener = playerSetupListener
    playerView.playerId = playerId
    playerView.videoId = videoId
    playerView.registerPlayerWebView(playerWebView)
    val url = Uri.parse(playerParameters.envUrl.url).buildUpon().appendPath("player").appendPath("$playerId.html")
    videoId?.let { url.appendQueryParameter("video", it) }
    playlistId?.let { url.appendQueryParameter("playlist", it) }
    playerParameters.queryStringParameterMap.forEach { (key, value) -> url.appendQueryParameter(key, value) }
    playerWebView.loadUrl(url.build().toString())
}
