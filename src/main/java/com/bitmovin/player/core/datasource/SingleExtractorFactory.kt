/*
 * Supplies one caller-given extractor; each createExtractors call returns a new array holding that
 * same instance.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.media3.extractor.Extractor
import com.bitmovin.media3.extractor.ExtractorsFactory

internal class SingleExtractorFactory(private val extractor: Extractor) : ExtractorsFactory {
    override fun createExtractors(): Array<Extractor> {
        return arrayOf(extractor)
    }
}
