/*
 * Reads the session metadata that a SourceMediaSessionPlugin holds for a Source through its
 * extension point; returns null when no such plugin is registered or it holds none.
 */
package com.bitmovin.player.media.session.timing

import com.bitmovin.player.api.media.session.MediaMetadata
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.internal.getExtensionPoint
import com.bitmovin.player.media.session.internal.SourceMediaSessionPlugin

internal fun Source.getMediaMetadata(): MediaMetadata? {
    return getExtensionPoint(this).getPlugin(SourceMediaSessionPlugin::class)?.metadata
}
