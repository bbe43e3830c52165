/*
 * Finds a localized message for a deficiency code. Error and warning codes are mapped to a string
 * resource, which is read with the replacements. Any other kind of code, or a code with no
 * resource, gives an empty string.
 */
package com.bitmovin.player.core.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.WarningCode

internal class DeficiencyMessageProvider(
    private val context: Context,
) {

    /**
     * This instance form binds the stored Context, so callers pass only the code.
     */
    fun getMessage(errorCode: DeficiencyCode, vararg replacements: String): String =
        getMessage(context, errorCode, *replacements)

    companion object {
        fun getMessage(
            context: Context,
            deficiencyCode: DeficiencyCode,
            vararg replacements: String,
        ): String {
            val resourceId = when (deficiencyCode) {
                is ErrorCode -> DeficiencyResources.getResourceId(deficiencyCode)
                is WarningCode -> DeficiencyResources.getResourceId(deficiencyCode)
                else -> null
            }

            return resourceId?.let { DeficiencyResources.getString(context, it, *replacements) } ?: ""
        }
    }
}
