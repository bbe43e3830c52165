// Stand-in for the player's media engine (a Media3 build, not served here): the engine's extractors of
// media containers, which this stand-in does not have.
package com.bitmovin.media3.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public boolean constantBitrateSeekingEnabled;

    public DefaultExtractorsFactory setConstantBitrateSeekingEnabled(boolean constantBitrateSeekingEnabled) {
        this.constantBitrateSeekingEnabled = constantBitrateSeekingEnabled;
        return this;
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[0];
    }
}
