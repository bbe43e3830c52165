// Stand-in for the player's media engine (a Media3 build, not served here): makes the extractors that
// are tried on a media file.
package com.bitmovin.media3.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
