package com.bitmovin.player.media.session.internal

import com.bitmovin.player.api.media.session.MediaMetadata

/**
 * The media session metadata that a source carries.
 */
internal class SourceMediaSessionPlugin(val metadata: MediaMetadata?)
