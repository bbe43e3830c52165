/*
 * Derives the HTTP request type for a Smooth Streaming stream element by reading that element's
 * track type from the manifest and mapping it through ChunkPriorities.
 */
package com.bitmovin.player.core.smoothstreaming;

import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.mediasource.ChunkPriorities;

public abstract class SmoothStreamingRequestTypes {
    public static final HttpRequestType getRequestType(SsManifest ssManifest, int streamElementIndex) {
        return toRequestType(ssManifest, streamElementIndex);
    }

    private static final HttpRequestType toRequestType(SsManifest ssManifest, int streamElementIndex) {
        return ChunkPriorities.toHttpRequestType(getStreamType(ssManifest, streamElementIndex));
    }

    private static final int getStreamType(SsManifest ssManifest, int streamElementIndex) {
        // The index must lie within streamElements, or an ArrayIndexOutOfBoundsException is
        // thrown.
        return ssManifest.streamElements[streamElementIndex].type;
    }
}
