package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistOptions;

/**
 * The player's config and the facts about the app, the device and the licensing server that the
 * player's parts read.
 */
public interface ConfigService {
    PlayerConfig getPlayerConfig();

    PlaylistOptions getPlaylistOptions();

    void setPlaylistOptions(PlaylistOptions playlistOptions);

    String getPackageName();

    String getPlatformName();

    String getSdkVersion();

    /**
     * Null when the app uses no known cross-platform framework.
     */
    String getFrameworkName();

    String getDeviceInfo();

    double getMinTimeShiftBufferDepth();

    /**
     * The time shift that a live window must reach at least for time shifting to be offered: the
     * minimum time-shift buffer depth, as a time shift (0 or less).
     */
    default double getMaxTimeShiftLimit() {
        return -getMinTimeShiftBufferDepth();
    }

    String getLicensingUrl();

    double getLicenseTimeoutSeconds();

    int getLicenseTimeoutMs();

    double getRetryDelaySeconds();

    /**
     * Seconds by which the playhead may lie outside the time-shift window and still count as in it.
     */
    double getTimeShiftTolerance();
}
