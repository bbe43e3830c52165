package com.bitmovin.player.core.playbackstate

import android.net.Uri
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.exoplayer.RenderersFactory
import com.bitmovin.media3.exoplayer.offline.DownloadHelper

/**
 * Makes the engine's download helper of the media at a URI.
 */
internal object DownloadHelperFactory {
    fun create(uri: Uri, renderersFactory: RenderersFactory): DownloadHelper =
        DownloadHelper.forMediaItem(MediaItem.fromUri(uri.toString()), renderersFactory)
}
