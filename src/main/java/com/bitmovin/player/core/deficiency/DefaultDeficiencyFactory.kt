/*
 * Builds source error, player error and source warning events. Each event pairs the given code
 * with a message from the message provider, which also receives the vararg replacements, and
 * carries the optional payload and deficiency data through unchanged.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/**
 * All three creators share this one provider, so the text of every event comes from the same
 * lookup.
 */
internal class DefaultDeficiencyFactory(
    private val messageProvider: DeficiencyMessageProvider
) : DeficiencyFactory {

    override fun createSourceError(
        errorCode: SourceErrorCode,
        payload: Any?,
        data: DeficiencyData?,
        vararg replacements: String
    ): SourceEvent.Error = SourceEvent.Error(
            errorCode,
            messageProvider.getMessage(errorCode, *replacements),
            payload,
            data
        )
    override fun createPlayerError(
        errorCode: PlayerErrorCode,
        payload: Any?,
        data: DeficiencyData?,
        vararg replacements: String
    ): PlayerEvent.Error = PlayerEvent.Error(
            errorCode,
            messageProvider.getMessage(errorCode, *replacements),
            payload,
            data
        )

    override fun createSourceWarning(
        warningCode: SourceWarningCode,
        data: DeficiencyData?,
        vararg replacements: String
    ): SourceEvent.Warning = SourceEvent.Warning(warningCode, messageProvider.getMessage(warningCode, *replacements), data) }
