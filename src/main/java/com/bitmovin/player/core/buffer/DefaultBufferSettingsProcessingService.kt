package com.bitmovin.player.core.buffer

/**
 * The playlist's buffer settings part. What it would do is in no file; it holds nothing, so disposing it has nothing to release.
 */
internal class DefaultBufferSettingsProcessingService : BufferSettingsProcessingService {
    override fun dispose() = Unit
}
