/*
 * Creates a media3 MediaSource from a DRM session manager provider, and may throw
 * ExoPlaybackException instead of returning one.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.media3.exoplayer.ExoPlaybackException;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider;
import com.bitmovin.media3.exoplayer.source.MediaSource;

public interface MediaSourceProvider {
    MediaSource createMediaSource(DrmSessionManagerProvider drmSessionManagerProvider) throws ExoPlaybackException;
}
