/*
 * Turns one source config into the Cast SDK's media objects. toMediaInfo sets the source URL, a
 * MIME type chosen from the source type, a live or buffered stream type, and the config serialized
 * to JSON. toMediaQueueItem wraps that MediaInfo so it can go into a receiver queue.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.json.JsonConfigs
import com.bitmovin.player.core.serialization.SourceConfigSerializer
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import org.json.JSONObject

/**
 * One source as it is sent to the cast receiver: its URL with the source config as the media's
 * custom data.
 */
internal class SourceRequest(
    val sourceConfig: SourceConfig,
    val remoteControlConfig: RemoteControlConfig,
) {
    fun toMediaInfo(): MediaInfo = MediaInfo.Builder(sourceConfig.url)
        .setContentType(contentTypeOf(sourceConfig.type))
        .setStreamType(if (sourceConfig.liveConfig != null) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
        .setCustomData(customData())
        .build()

    /**
     * Each call builds a fresh MediaInfo, so the source config is serialized again every time.
     */
    fun toMediaQueueItem(): MediaQueueItem = MediaQueueItem.Builder(toMediaInfo()).build()

    interface Factory {
        fun createRequest(sourceConfig: SourceConfig, remoteControlConfig: RemoteControlConfig): SourceRequest
    }

    /**
     * The source config in JsonConfigs' source config form.
     */
    private fun customData(): JSONObject =
        JSONObject(JsonConfigs.sourceConfigJson().encodeToString(SourceConfigSerializer, sourceConfig))

    /**
     * Only DASH, HLS and Smooth get their own MIME type; every other source type is sent as
     * video/mp4.
     */
    private fun contentTypeOf(type: SourceType): String = when (type) {
        SourceType.Dash -> "application/dash+xml"
        SourceType.Hls -> "application/x-mpegurl"
        SourceType.Smooth -> "application/vnd.ms-sstr+xml"
        else -> "video/mp4"
    }
}
