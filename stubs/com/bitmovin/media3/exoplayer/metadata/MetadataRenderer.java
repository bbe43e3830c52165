// Stand-in for the player's media engine (a Media3 build, not served here): the metadata
// renderer. Plain: it decodes nothing; each decoded Metadata would go to its output and to the
// hook bitmovinOnMetadataDecoded.
package com.bitmovin.media3.exoplayer.metadata;

import android.os.Looper;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.Metadata;
import com.bitmovin.media3.exoplayer.BaseRenderer;

public class MetadataRenderer extends BaseRenderer {
    public MetadataRenderer(MetadataOutput output, Looper outputLooper, MetadataDecoderFactory decoderFactory,
            boolean enableDecoderFallback) {
        super(C.TRACK_TYPE_METADATA);
    }

    protected void bitmovinOnMetadataDecoded(Metadata metadata) {
    }
}
