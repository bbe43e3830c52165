package com.bitmovin.player.core.eventmetadata

/**
 * The source's SCTE metadata translator. The engine hands the source no SCTE metadata, so there is nothing to translate or release.
 */
internal class DefaultScteMetadataTranslator : ScteMetadataTranslator {
    override fun dispose() {
    }
}
