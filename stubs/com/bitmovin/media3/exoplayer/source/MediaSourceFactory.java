// Stand-in for the player's media engine (a Media3 build, not served here): makes the media sources of
// one kind, with the settings given to it before.
package com.bitmovin.media3.exoplayer.source;

import com.bitmovin.media3.common.MediaItem;
import com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider;
import com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.bitmovin.media3.extractor.text.SubtitleParser;

public interface MediaSourceFactory {
    MediaSourceFactory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction);

    MediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider);

    MediaSourceFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory);

    MediaSourceFactory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy);

    MediaSource createMediaSource(MediaItem mediaItem);
}
