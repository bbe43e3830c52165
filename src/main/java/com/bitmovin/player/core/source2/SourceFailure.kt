package com.bitmovin.player.core.source2

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.ErrorCode

/**
 * Describes a failure with an [errorCode], a [message], an opaque [payload] and optional [deficiencyData].
 */
private class SourceFailure(
    /**
     * The error code.
     */
    val errorCode: ErrorCode,
    /**
     * Opaque payload.
     */
    val payload: Any?,
    /**
     * The error message.
     */
    val message: String,
    /**
     * Additional details about the problem.
     */
    val deficiencyData: DeficiencyData? = null,
)
