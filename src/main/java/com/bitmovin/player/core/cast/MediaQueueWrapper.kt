package com.bitmovin.player.core.cast

import com.bitmovin.player.core.media.MediaInfoConverter
import com.google.android.gms.cast.framework.media.MediaQueue

/**
 * The receiver's queue as the player compares it with its own sources.
 */
internal class MediaQueueWrapper(
    private val mediaQueue: MediaQueue,
    private val mediaInfoConverter: MediaInfoConverter,
) {
    /**
     * The URLs of the sources in the receiver's queue, in order.
     */
    fun sourceUrls(): List<String?> = (0 until mediaQueue.itemCount).map { index ->
        mediaQueue.getItemAtIndex(index)?.media?.let { mediaInfoConverter.toSourceUrl(it) }
    }

    interface Factory {
        fun create(mediaQueue: MediaQueue): MediaQueueWrapper
    }
}
