/*
 * Reports a cast session that ended with an error as a player Warning event.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.event.EventEmitter;

public abstract class CastSessionErrorEvents {
    public static final void emitSessionError(EventEmitter eventEmitter, int errorCode) {
        emitSessionErrorWarning(eventEmitter, errorCode);
    }

    private static final void emitSessionErrorWarning(EventEmitter eventEmitter, int errorCode) {
        // The warning always uses RemotePlaybackFailed, and the numeric code is appended to the
        // text, so errorCode 15 reads as "error code: 15".
        eventEmitter.emit(new PlayerEvent.Warning(PlayerWarningCode.RemotePlaybackFailed, "The cast session ended with an error code: " + errorCode + " See https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes for details."));
    }
}
