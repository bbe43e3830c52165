package com.bitmovin.player.core.eventmetadata

/**
 * The source's DASH event-stream metadata translator. The engine hands the source no event-stream metadata, so there is nothing to translate or release.
 */
internal class DefaultDashEventStreamMetadataTranslator : DashEventStreamMetadataTranslator {
    override fun dispose() {
    }
}
