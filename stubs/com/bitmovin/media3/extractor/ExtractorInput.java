// Stand-in for the player's media engine (a Media3 build, not served here): the input that an extractor
// reads and peeks.
package com.bitmovin.media3.extractor;

public interface ExtractorInput {
    void resetPeekPosition();
}
