/*
 * Turns Cast SDK load outcomes into player events. A load result becomes an Info event quoting the
 * Status, and a media error becomes a RemotePlaybackFailed Warning listing the status, reason,
 * type and detailed code.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.event.EventEmitter;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Status;

import kotlin.text.StringsKt;

public abstract class CastStatusEvents {
    public static final void emitLoadResult(EventEmitter eventEmitter, RemoteMediaClient.MediaChannelResult mediaChannelResult) {
        emitLoadResultInfo(eventEmitter, mediaChannelResult);
    }

    private static final void emitLoadResultInfo(EventEmitter eventEmitter, RemoteMediaClient.MediaChannelResult mediaChannelResult) {
        // The Status object is appended in its string form. A null mediaChannelResult throws
        // NullPointerException before anything is emitted.
        eventEmitter.emit(new PlayerEvent.Info("Loading the stream on the connected cast-compatible device resulted in cast status " + mediaChannelResult.getStatus() + ". See https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes for details. "));
    }

    public static final void emitMediaError(EventEmitter eventEmitter, MediaError mediaError, Status status) {
        emitMediaErrorWarning(eventEmitter, mediaError, status);
    }

    private static final void emitMediaErrorWarning(EventEmitter eventEmitter, MediaError mediaError, Status status) {
        // trimIndent strips the common eight-space indent and drops the blank first and last
        // lines, so each field lands on its own unindented line. A null status prints as "null",
        // while a null mediaError throws before anything is emitted.
        eventEmitter.emit(new PlayerEvent.Warning(PlayerWarningCode.RemotePlaybackFailed, StringsKt.trimIndent("\n        A media error occurred when loading the stream on the connected cast-compatible device:\n        Cast Status: " + status + "\n        Reason: " + mediaError.getReason() + "\n        Type: " + mediaError.getType() + "\n        Detailed error code: " + mediaError.getDetailedErrorCode() + "\n\n        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.\n        ")));
    }
}
