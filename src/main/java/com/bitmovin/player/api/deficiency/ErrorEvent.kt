package com.bitmovin.player.api.deficiency

/**
 * An error event of a player or source.
 */
interface ErrorEvent {
    val code: ErrorCode
    val message: String
}
