// Stand-in for the player's media engine (a Media3 build, not served here): joins the loaders of a
// period's streams.
package com.bitmovin.media3.exoplayer.source;

public interface CompositeSequenceableLoaderFactory {
}
