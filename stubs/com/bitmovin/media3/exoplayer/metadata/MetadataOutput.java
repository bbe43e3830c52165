// Stand-in for the player's media engine (a Media3 build, not served here): receives decoded metadata.
package com.bitmovin.media3.exoplayer.metadata;

import com.bitmovin.media3.common.Metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
