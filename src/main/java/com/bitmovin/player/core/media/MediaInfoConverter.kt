package com.bitmovin.player.core.media

import com.google.android.gms.cast.MediaInfo

/**
 * Reads what the player sent to the cast receiver back from the receiver's media.
 */
internal class MediaInfoConverter {
    /**
     * The URL of the source that the media plays.
     */
    fun toSourceUrl(mediaInfo: MediaInfo): String = mediaInfo.contentId
}
