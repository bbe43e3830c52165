/*
 * Defines the commands sent to the web player, each turned into a JSON string by toMessage.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

/** A command to the web player: a message named by "event", with its parameters beside it. */
open class BridgeEvent(private val event: String, private vararg val params: Pair<String, Any?>) {
    fun toMessage(): String {
        val message = JSONObject().put("event", event)
        // JSONObject.put with a null value removes the key, so LoadContentEvent(null, "p1", null)
        // sends only event and playlistId.
        params.forEach { (key, value) -> message.put(key, value) }
        return message.toString()
    }
}

class PlayEvent : BridgeEvent("play")

class PauseEvent : BridgeEvent("pause")

class SeekEvent(time: Long) : BridgeEvent("seek", "time" to time)

class LoadContentEvent(videoId: String?, playlistId: String?, startTime: Long?) :
    BridgeEvent("load_content", "videoId" to videoId, "playlistId" to playlistId, "startTime" to startTime)

class MuteEvent : BridgeEvent("mute")

class UnmuteEvent : BridgeEvent("unmute")

class LoopEvent(loop: Boolean) : BridgeEvent("loop", "loop" to loop)

class GetStateEvent : BridgeEvent("get_state")

class FullscreenToggleEvent : BridgeEvent("fullscreen_toggle")
