// Stand-in for the player's media engine (a Media3 build, not served here): the metadata decoders.
package com.bitmovin.media3.exoplayer.metadata;

public interface MetadataDecoderFactory {
    MetadataDecoderFactory DEFAULT = new MetadataDecoderFactory() {
    };
}
