// Stand-in for the player's media engine (a Media3 build, not served here): the listener of frames about to be rendered.
package com.bitmovin.media3.exoplayer.video;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;

public interface VideoFrameMetadataListener {
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat);
}
