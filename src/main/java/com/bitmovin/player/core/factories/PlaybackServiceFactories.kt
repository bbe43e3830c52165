/*
 * Links a playback service to the live synchronizer and returns the same service typed as
 * PlaybackService.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.source2.PlaybackServiceOwner
import com.bitmovin.player.core.timeline.LiveSynchronizer

internal abstract class PlaybackServiceFactories {
    companion object {
        fun bindPlaybackService(playbackService: PlaybackServiceOwner, timeService: LiveSynchronizer): PlaybackService {
            // The link is made as a side effect of providing the service, so requesting the
            // PlaybackService is what registers it with timeService.
            timeService.setPlaybackService(playbackService)
            return playbackService
        }
    }
}
