/*
 * Reports whether a playback state is Play or Playing, and any other state yields false.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.playback.PlaybackState

internal class PlayingStateFilter {
    suspend operator fun invoke(state: PlaybackState): Boolean = listOf(
        PlaybackState.Play,
        PlaybackState.Playing,
    ).contains(state)
}
