package com.bitmovin.player.core.daterange

/**
 * The source's date-range metadata translator. The engine hands the source no date-range metadata, so there is nothing to translate or release.
 */
internal class DefaultDateRangeMetadataTranslator : DateRangeMetadataTranslator {
    override fun dispose() {
    }
}
