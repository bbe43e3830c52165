package com.bitmovin.player.core.factories

import com.bitmovin.media3.extractor.text.webvtt.WebvttParser

internal object SubtitleParserFactory {
    // A new parser is created on every access
    val webVttParser: WebvttParser
        get() = WebvttParser()
}
