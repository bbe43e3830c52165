/*
 * Playback-facing surface of the player. It combines control calls (play, pause, seeking, time
 * shifting, and scheduling or skipping ads) with state queries (playing, paused, stalled, live or
 * in an ad). It also exposes read-only readings: current time, speed, frame statistics, audio and
 * video quality, time-shift values, ad breaks and offsets between playback time and absolute or
 * relative time.
 */
package com.bitmovin.player.core.player;

import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.video.quality.VideoQuality;

import java.util.List;

public interface PlayerPlaybackApi {
    Double getAdBreakOffset();

    List getAdBreaks();

    double getCurrentTime();

    float getCurrentVideoFrameRate();

    int getDroppedVideoFrames();

    LowLatencyApi getLowLatency();

    double getMaxTimeShift();

    AudioQuality getPlaybackAudioData();

    float getPlaybackSpeed();

    double getPlaybackTimeOffsetToAbsoluteTime();

    double getPlaybackTimeOffsetToRelativeTime();

    VideoQuality getPlaybackVideoData();

    double getTimeShift();

    boolean isAd();

    boolean isLive();

    boolean isPaused();

    boolean isPlaying();

    boolean isStalled();

    void pause();

    void play();

    void scheduleAd(AdItem adItem);

    void seek(double d);

    void skipAd();

    void timeShift(double d);
}
