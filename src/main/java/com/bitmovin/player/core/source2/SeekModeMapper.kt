/*
 * Maps each of the player's four seek modes to the matching ExoPlayer seek parameters preset.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.media3.exoplayer.SeekParameters
import com.bitmovin.player.api.SeekMode

internal fun SeekMode.toSeekParameters(): SeekParameters = when (this) {
    SeekMode.Exact -> SeekParameters.EXACT
    SeekMode.NextSync -> SeekParameters.NEXT_SYNC
    SeekMode.ClosestSync -> SeekParameters.CLOSEST_SYNC
    SeekMode.PreviousSync -> SeekParameters.PREVIOUS_SYNC
}
