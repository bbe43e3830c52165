// Stand-in for the player's media engine (a Media3 build, not served here): a loader of media whose
// buffered range the engine reads.
package com.bitmovin.media3.exoplayer.source;

public interface SequenceableLoader {
    long getBufferStartPositionUs();

    long getBufferedPositionUs();
}
