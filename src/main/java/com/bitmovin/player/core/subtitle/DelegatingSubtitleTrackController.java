/*
 * Forwards cue enter and exit calls to a replaceable SubtitleTrackController set through
 * setDelegate. Calls are dropped when no delegate is set or the cue is null.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.Cue;
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;

public class DelegatingSubtitleTrackController implements SubtitleTrackController {
    private SubtitleTrackController delegate;

    @Override
    public void cueEnter(Cue cue) {
        // Reading the field once means the null check and the call use the same delegate, even if
        // setDelegate replaces it in between.
        SubtitleTrackController subtitleTrackController = this.delegate;
        if (subtitleTrackController != null) {
            if (cue != null) {
                subtitleTrackController.cueEnter(cue);
            }
        }
    }

    @Override
    public void cueExit(Cue cue) {
        SubtitleTrackController subtitleTrackController = this.delegate;
        if (subtitleTrackController != null) {
            if (cue != null) {
                subtitleTrackController.cueExit(cue);
            }
        }
    }

    /**
     * Passing null stops all forwarding until another delegate is set.
     */
    public void setDelegate(SubtitleTrackController subtitleTrackController) {
        this.delegate = subtitleTrackController;
    }
}
