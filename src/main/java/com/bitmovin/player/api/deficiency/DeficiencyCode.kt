package com.bitmovin.player.api.deficiency

/**
 * A numbered kind of problem that a player or source reports.
 */
interface DeficiencyCode {
    val value: Int
}

/**
 * The code of an error, after which playback cannot go on.
 */
interface ErrorCode : DeficiencyCode

/**
 * The code of a warning, after which playback goes on.
 */
interface WarningCode : DeficiencyCode
