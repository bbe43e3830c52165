/*
 * A SubtitleParser.Factory that passes each call unchanged to a wrapped factory. When built
 * without arguments, it wraps media3's DefaultSubtitleParserFactory.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.extractor.text.DefaultSubtitleParserFactory
import com.bitmovin.media3.extractor.text.SubtitleParser

internal class DelegatingSubtitleParserFactory(
    private val subtitleParserFactory: SubtitleParser.Factory,
) : SubtitleParser.Factory {
    constructor() : this(DefaultSubtitleParserFactory())

    override fun supportsFormat(format: Format): Boolean {
        return subtitleParserFactory.supportsFormat(format)
    }

    override fun getCueReplacementBehavior(format: Format): Int {
        return subtitleParserFactory.getCueReplacementBehavior(format)
    }

    override fun create(format: Format): SubtitleParser {
        return subtitleParserFactory.create(format)
    }
}
