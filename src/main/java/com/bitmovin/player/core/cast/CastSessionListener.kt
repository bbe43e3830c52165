/*
 * Translates Cast framework session callbacks into cast-state store actions and player events.
 * Starting and ending move the stored state through Connecting, Connected, Disconnecting and
 * Disconnected, and resuming sets Connected. A failure to start or resume with a non-success code
 * only emits a session error event and leaves the stored state unchanged.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.core.event.CastEventEmitter
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.action.CastStateAction
import com.bitmovin.player.core.state.CastState
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastSession

internal class CastSessionListener(
    private val store: PlayerStore2,
    private val eventEmitter: EventEmitter2,
    private val castEventEmitter: CastEventEmitter,
) : SessionCallback() {
    override fun onSessionEnding(castSession: CastSession) {
        store.dispatch(CastStateAction(CastState.Disconnecting))
        // The stopping notice goes to the private cast emitter, not to the public player event
        // emitter.
        castEventEmitter.emit(PrivateCastEvent.CastStopping)
    }

    override fun onSessionStarting(castSession: CastSession) {
        store.dispatch(CastStateAction(CastState.Connecting))
        // The device name may be null when the session has no cast device yet.
        eventEmitter.emit(
            PlayerEvent.CastWaitingForDevice(CastPayload(0.0, castSession.castDevice?.friendlyName)),
        )
    }

    override fun onSessionStartFailed(
        castSession: CastSession,
        errorStatus: Int,
    ) {
        // A failed start neither dispatches a state action nor resets the Connecting state set
        // earlier.
        if (errorStatus != CastStatusCodes.SUCCESS) {
            CastSessionErrorEvents.emitSessionError(
                eventEmitter,
                errorStatus,
            )
        }
    }

    override fun onSessionEnded(castSession: CastSession, statusCode: Int) {
        // An abnormal end reports the error first, then still sets Disconnected and emits
        // CastStopped, so listeners always see the stop.
        if (statusCode != CastStatusCodes.SUCCESS) {
            CastSessionErrorEvents.emitSessionError(
                eventEmitter,
                statusCode,
            )
        }
        store.dispatch(CastStateAction(CastState.Disconnected))
        eventEmitter.emit(PlayerEvent.CastStopped())
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        store.dispatch(CastStateAction(CastState.Connected))
        eventEmitter.emit(
            PlayerEvent.CastStarted(
                deviceName = castSession.castDevice?.friendlyName,
            ),
        )
    }

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        // A resumed session sets Connected but emits no CastStarted event.
        store.dispatch(CastStateAction(CastState.Connected))
    }

    override fun onSessionResumeFailed(
        castSession: CastSession,
        errorStatus: Int,
    ) {
        if (errorStatus != CastStatusCodes.SUCCESS) {
            CastSessionErrorEvents.emitSessionError(
                eventEmitter,
                errorStatus,
            )
        }
    }
}
