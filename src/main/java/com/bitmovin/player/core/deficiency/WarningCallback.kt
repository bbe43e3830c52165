package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Receives the warnings that a source's data sources and manifest parser run into.
 */
fun interface WarningCallback {
    fun onWarning(code: SourceWarningCode, message: String)
}
