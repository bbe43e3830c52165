// Stand-in for the player's media engine (a Media3 build, not served here): a DASH manifest's
// ServiceDescription, here the id of the producer reference time that its Latency element names.
package com.bitmovin.media3.exoplayer.dash.manifest;

import androidx.annotation.Nullable;

public final class ServiceDescriptionElement {
    @Nullable
    public final String latencyReferenceId;

    public ServiceDescriptionElement(@Nullable String latencyReferenceId) {
        this.latencyReferenceId = latencyReferenceId;
    }
}
