/*
 * Seeks within a given Source2 to either a double time or a SeekTarget, with a force flag in both
 * cases.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.playlist.SeekTarget;
import com.bitmovin.player.core.source2.Source2;

public interface SeekHandler2 {
    void seekTo(Source2 source, double time, boolean force);

    void seekTo(Source2 source, SeekTarget seekTarget, boolean force);
}
