/*
 * Callback invoked when a media period is created, receiving metadata, an Integer and the period's
 * id.
 */
package com.bitmovin.player.core.metadatalistener;

import com.bitmovin.media3.common.Metadata;
import com.bitmovin.media3.exoplayer.source.MediaSource;

public interface MetadataPeriodListener {
    void onMediaPeriodCreated(Metadata metadata, Integer num, MediaSource.MediaPeriodId mediaPeriodId);
}
