/*
 * Contract for turning a deficiency code into the matching player or source event, together with
 * an optional payload, deficiency data and strings for the code's message. The companion's create
 * supplies, through a provider, the message provider built from the app Context.
 */
package com.bitmovin.player.core.deficiency

import android.content.Context
import dagger.internal.Provider

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/**
 * Builds the error and warning events of a code, with its message.
 */
interface DeficiencyFactory {
    fun createSourceError(
        errorCode: SourceErrorCode,
        payload: Any?,
        data: DeficiencyData?,
        vararg replacements: String,
    ): SourceEvent.Error

    fun createPlayerError(
        errorCode: PlayerErrorCode,
        payload: Any?,
        data: DeficiencyData?,
        vararg replacements: String,
    ): PlayerEvent.Error

    /**
     * Warnings take no payload, unlike the two error builders.
     */
    fun createSourceWarning(
        warningCode: SourceWarningCode,
        data: DeficiencyData?,
        vararg replacements: String,
    ): SourceEvent.Warning

    companion object {
        /**
         * Builds a new DeficiencyMessageProvider on every get(), reading the Context from the
         * given provider each time; that provider must yield a Context, or the cast throws.
         */
        @JvmStatic
        fun create(contextProvider: Provider<*>): Provider<*> = Provider { DeficiencyMessageProvider(contextProvider.get() as Context) }
    }
}
