/*
 * Shared subtitle constants: a ready-made SubtitleTrack used to represent subtitles off, and the
 * default cue anchor types.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.Cue;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.base.internal.Disposable;

public interface SubtitleDefaults extends Disposable {
    public static final SubtitleTrack OFF_TRACK = new SubtitleTrack("", "off", "bitmovin-off", true, null);
    public static final Cue.AnchorType DEFAULT_ANCHOR_TYPE = Cue.AnchorType.AnchorTypeMiddle;
    /**
     * Aliases DEFAULT_ANCHOR_TYPE, so changing that constant changes both defaults.
     */
    public static final Cue.AnchorType DEFAULT_POSITION_ANCHOR_TYPE = DEFAULT_ANCHOR_TYPE;
}
