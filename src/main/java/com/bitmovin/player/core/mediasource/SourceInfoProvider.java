/*
 * Contract for turning a media3 Timeline and the source's options into a WindowOptionsTimeline.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.media3.common.Timeline;
import com.bitmovin.player.api.source.SourceOptions;

public interface SourceInfoProvider {
    WindowOptionsTimeline createSourceInfo(Timeline timeline, SourceOptions sourceOptions);
}
