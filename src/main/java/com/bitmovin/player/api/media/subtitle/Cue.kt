package com.bitmovin.player.api.media.subtitle

import kotlinx.serialization.Serializable

/**
 * A subtitle cue, shown while the playback is within its time.
 */
@Serializable
class Cue {
    enum class AnchorType {
        AnchorTypeMiddle,
    }
}
