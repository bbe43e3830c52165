package com.bitmovin.player.core.mediasource

/**
 * Identifies a period of the engine's timeline by the engine's own period uid.
 */
internal data class MediaIds(val periodUid: Any) {
    companion object {
        fun fromPeriodUid(periodUid: Any): MediaIds = MediaIds(periodUid)
    }
}
