// Stand-in for the player's media engine (a Media3 build, not served here): the text renderer.
// Plain: it decodes nothing; it keeps whether subtitles are decoded by it (legacy) or were parsed
// during extraction.
package com.bitmovin.media3.exoplayer.text;

import android.os.Looper;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.exoplayer.BaseRenderer;

public final class TextRenderer extends BaseRenderer {
    private boolean legacyDecodingEnabled;

    public TextRenderer(TextOutput output, Looper outputLooper) {
        super(C.TRACK_TYPE_TEXT);
    }

    public void experimentalSetLegacyDecodingEnabled(boolean legacyDecodingEnabled) {
        this.legacyDecodingEnabled = legacyDecodingEnabled;
    }
}
