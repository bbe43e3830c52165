/*
 * Maps player subtitle tracks to media3 SubtitleConfiguration and Format objects, and checks
 * whether the player can render a format. The track's fields flow into the configuration. toFormat
 * then copies the configuration's MIME type, language, flags, label and id into a Format, so both
 * describe the same track.
 */
package com.bitmovin.player.core.datasource

import android.net.Uri
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.MediaItem.SubtitleConfiguration
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.util.MimeTypeUtil

internal fun SubtitleTrack.toSubtitleConfiguration(): SubtitleConfiguration? {
    return buildSubtitleConfiguration(this)
}

private fun buildSubtitleConfiguration(subtitleTrack: SubtitleTrack): SubtitleConfiguration? {
    // An explicit MIME type takes precedence. Otherwise one is guessed from the URL, and if
    // neither yields a type the whole conversion returns null.
    val mimeType = subtitleTrack.mimeType
        ?: MimeTypeUtil.MimeTypeGuesser.guessMimeType(subtitleTrack.url)
        ?: return null

    return SubtitleConfiguration.Builder(Uri.parse(subtitleTrack.url))
        .setId(subtitleTrack.id)
        .setMimeType(mimeType)
        .setLanguage(subtitleTrack.language)
        .setLabel(subtitleTrack.label)
        .setSelectionFlags(if (subtitleTrack.isDefault) C.SELECTION_FLAG_DEFAULT else C.SELECTION_FLAG_AUTOSELECT)
        // 1048576 is the role flag used for forced subtitles
        .setRoleFlags(if (subtitleTrack.isForced) 1048576 else C.ROLE_FLAG_SUBTITLE)
        .build()
}

internal fun ExoPlayerAdapter.hasTextRendererSupport(format: Format): Boolean {
    return checkTextRendererSupport(this, format)
}

private fun checkTextRendererSupport(exoPlayer: ExoPlayerAdapter, format: Format): Boolean {
    val rendererList = 0 until exoPlayer.rendererCount
    // Returns true at the first text renderer whose reported support for the format is at least
    // C.FORMAT_HANDLED. With no text renderers, or none that handle the format, the result is
    // false.
    for (rendererIndex in rendererList) {
        if (exoPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
            val capabilities = exoPlayer.rendererCapabilities[rendererIndex]
            if (capabilities.supportsFormat(format) >= C.FORMAT_HANDLED) {
                return true
            }
        }
    }
    return false
}

internal fun SubtitleConfiguration.toFormat(): Format {
    return buildFormat(this)
}

private fun buildFormat(subtitleConfiguration: SubtitleConfiguration): Format {
    return Format.Builder()
        .setSampleMimeType(subtitleConfiguration.mimeType)
        .setLanguage(subtitleConfiguration.language)
        .setSelectionFlags(subtitleConfiguration.selectionFlags)
        .setRoleFlags(subtitleConfiguration.roleFlags)
        .setLabel(subtitleConfiguration.label)
        .setId(subtitleConfiguration.id)
        .build()
}
