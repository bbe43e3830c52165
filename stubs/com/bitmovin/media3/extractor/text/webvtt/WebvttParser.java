// Stand-in for the player's media engine (a Media3 build, not served here): the WebVTT subtitle parser.
package com.bitmovin.media3.extractor.text.webvtt;

import com.bitmovin.media3.extractor.text.SubtitleParser;

public final class WebvttParser implements SubtitleParser {
}
