package com.bitmovin.player.api.media.subtitle

/**
 * A subtitle cue, shown while the playback is within its time.
 */
class Cue {
    enum class AnchorType {
        AnchorTypeMiddle,
    }
}
