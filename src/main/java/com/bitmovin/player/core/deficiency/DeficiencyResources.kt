/*
 * Maps each player or source error and warning code to the string resource of its message, and
 * formats that resource with replacement strings. getResourceId is overloaded for ErrorCode and
 * WarningCode. Any code outside the listed cases gives null, so callers must handle a code that
 * has no message. getString passes the replacements to Context.getString as format arguments, in
 * order.
 */
package com.bitmovin.player.core.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.core.R

/**
 * The message resources of the error and warning codes; null for a code without one.
 */
internal object DeficiencyResources {
    /**
     * Player and source codes share one when. PlayerErrorCode.General and SourceErrorCode.General
     * are different values, each with its own message resource.
     */
    fun getResourceId(errorCode: ErrorCode): Int? = when (errorCode) {
        PlayerErrorCode.General -> R.string.player_general_error
        PlayerErrorCode.LicenseKeyNotFound -> R.string.license_key_not_found
        PlayerErrorCode.LicenseAuthenticationFailed -> R.string.license_authentication_failed
        PlayerErrorCode.DecoderGeneral -> R.string.player_decoding_general_error
        PlayerErrorCode.DecoderInitialization -> R.string.player_decoding_initialization_error
        PlayerErrorCode.DecodingFailed -> R.string.player_decoding_failed_error
        PlayerErrorCode.DecodingUnsupported -> R.string.player_decoding_unsupported_error
        PlayerErrorCode.DecodingExceedsCapabilities -> R.string.player_decoding_capabilities_error
        PlayerErrorCode.Timeout -> R.string.player_timeout_error
        PlayerErrorCode.InconsistentStateInIntegration -> R.string.player_inconsistent_integration_state
        SourceErrorCode.General -> R.string.source_general_error
        SourceErrorCode.Io -> R.string.source_io_general_error
        SourceErrorCode.ConnectionFailed -> R.string.source_io_connection_error
        SourceErrorCode.ConnectionTimeout -> R.string.source_io_timeout_error
        SourceErrorCode.HttpStatusCode -> R.string.source_io_http_status_error
        SourceErrorCode.ClearTextConnection -> R.string.source_io_clear_text_error
        // This resource is also the message of SourceWarningCode.DrmGeneral.
        SourceErrorCode.DrmGeneral -> R.string.drm_general
        SourceErrorCode.DrmRequestFailed -> R.string.drm_request_failed
        SourceErrorCode.DrmUnsupported -> R.string.drm_unsupported
        SourceErrorCode.DrmKeyExpired -> R.string.drm_key_expired
        else -> null
    }

    /**
     * Only three warning codes have a message: the player's general warning, an unsupported codec
     * or format, and a general DRM warning. Any other warning code gives null.
     */
    fun getResourceId(warningCode: WarningCode): Int? = when (warningCode) {
        PlayerWarningCode.General -> R.string.player_general_warning
        SourceWarningCode.UnsupportedCodecOrFormat -> R.string.unsupported_codec_or_format
        SourceWarningCode.DrmGeneral -> R.string.drm_general
        else -> null
    }

    /**
     * The replacements fill the resource's format placeholders in order. For example, a resource
     * with %1$s and %2$s takes two strings, and passing only one makes the formatting throw.
     */
    fun getString(context: Context, resourceId: Int, vararg replacements: String): String =
        context.getString(resourceId, *replacements)
}
