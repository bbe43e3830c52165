package com.dailymotion.player.android.sdk.webview.events

import org.json.JSONObject

/** A message from the web player, named by its "event". */
class PlayerEvent internal constructor(private val message: JSONObject) {
    val name: String = message.getString("event")

    /** The player's state, as a "player_state" message reports it. */
    val playerState: PlayerState
        get() = PlayerState(
            message.optString("videoId", null),
            message.optDouble("videoTime", 0.0),
            message.optBoolean("muted"),
            message.optBoolean("fullscreen"),
        )

    data class PlayerState(
        val videoId: String?,
        val videoTime: Double,
        val isMuted: Boolean,
        val isFullscreen: Boolean,
    )
}
