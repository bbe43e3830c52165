/*
 * Builds a SubtitleTrackGroup from a raw, untyped List.
 */
package com.bitmovin.player.core.subtitle;

import java.util.List;

public interface SubtitleTrackGroupFactory {
    SubtitleTrackGroup create(List list);
}
