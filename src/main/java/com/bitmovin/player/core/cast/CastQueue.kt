package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.google.android.gms.cast.MediaQueueData

/**
 * The playlist's sources as a queue for the cast receiver.
 */
internal class CastQueue(
    sources: List<SourceConfig>,
    remoteControlConfig: RemoteControlConfig,
    sourceRequestFactory: SourceRequest.Factory,
) {
    private val requests = sources.map { sourceRequestFactory.createRequest(it, remoteControlConfig) }

    /**
     * Whether the receiver's queue already holds these sources, in this order.
     */
    fun matches(mediaQueue: MediaQueueWrapper): Boolean =
        mediaQueue.sourceUrls() == requests.map { it.sourceConfig.url }

    /**
     * The queue to load, starting at the item of the index.
     */
    fun itemAt(startIndex: Int): MediaQueueData = MediaQueueData.Builder()
        .setItems(requests.map { it.toMediaQueueItem() })
        .setStartIndex(startIndex)
        .build()

    interface Factory {
        fun createQueue(list: List<SourceConfig>, remoteControlConfig: RemoteControlConfig): CastQueue
    }
}
