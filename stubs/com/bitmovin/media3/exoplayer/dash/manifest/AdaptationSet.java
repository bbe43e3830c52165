// Stand-in for the player's media engine (a Media3 build, not served here): an adaptation set of a DASH
// manifest.
package com.bitmovin.media3.exoplayer.dash.manifest;

import java.util.List;

public class AdaptationSet {
    public final List<Representation> representations;

    public AdaptationSet(long id, int type, List<Representation> representations,
            List<Descriptor> accessibilityDescriptors, List<Descriptor> essentialProperties,
            List<Descriptor> supplementalProperties) {
        this.representations = representations;
    }
}
