/*
 * Turns a list of sideloaded subtitle tracks into a list of Format and MediaSource pairs. It uses
 * the given data source factory, subtitle parser factory and load error policy, takes a
 * forcePreprocessing flag, and may throw ExoPlaybackException.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.exoplayer.ExoPlaybackException;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.extractor.text.SubtitleParser;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.core.exoplayer.LoadErrorHandlingPolicy2;

import java.util.List;

import kotlin.Pair;

public interface SideloadedTextLoader {
    List<Pair<Format, MediaSource>> loadTextTracks(List<SubtitleTrack> list, DataSource.Factory factory, SubtitleParser.Factory factory2, boolean forcePreprocessing, LoadErrorHandlingPolicy2 loadErrorHandlingPolicy) throws ExoPlaybackException;
}
