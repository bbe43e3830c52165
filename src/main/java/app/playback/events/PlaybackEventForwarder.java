/*
 * Receives Media3 player, analytics, bandwidth, DRM and media source callbacks and passes them on
 * to a RocketDelegate and an optional RocketPlayerListener. Informational events go out through
 * emitEvent as a message plus a Bundle whose "type" key names the event. Fatal conditions are
 * mapped to numeric RocketSdkError codes and routed through abortPlayback. Seeks and track changes
 * update the controller's bitrateTracker instead.
 */
package app.playback.events;

import android.media.MediaDrm;
import android.os.Bundle;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.shift72.mobile.rocketsdk.core.RocketDelegate;
import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;
import com.shift72.mobile.rocketsdk.player.RocketPlayerListener;

import controller.PlaybackController;

import java.io.IOException;

public final class PlaybackEventForwarder
        implements BandwidthMeter.EventListener, AnalyticsListener,
        DrmSessionEventListener, MediaSourceEventListener, Player.Listener, ErrorHandler {

    /**
     * Destroyed on every abort path; its bitrateTracker is updated on seeks and track changes.
     */
    public final PlaybackController player;
    public final RocketDelegate delegate;
    /**
     * May be null; every use here is null-checked, so events are then dropped.
     */
    public final RocketPlayerListener playerListener;

    public PlaybackEventForwarder(RocketDelegate delegate, RocketPlayerListener playerListener,
            PlaybackController player) {
        this.delegate = delegate;
        this.playerListener = playerListener;
        this.player = player;
    }

    /**
     * Codes 2500 and 2510 destroy the player and trigger the authorization callback, but
     * playerListener.onFatalError is not called; every other code goes through abortPlayback.
     */
    @Override public void onError(RocketSdkError error) {
        if (error.getRocketErrorCode() == 2500 || error.getRocketErrorCode() == 2510) {
            player.destroy();
            delegate.onAuthorizationErrorPlaybackAborted();
        } else {
            abortPlayback(error);
        }
    }

    /**
     * The listener hears about the error before the player is destroyed, and the delegate is told
     * last.
     */
    public void abortPlayback(RocketSdkError error) {
        if (playerListener != null) {
            playerListener.onFatalError(error);
        }
        player.destroy();
        delegate.onErrorPlaybackAborted();
    }

    // region Event forwarder
    @Override public void onBandwidthSample(int durationMs, long bytes, long bitrate) {

        // Samples go to onBandwidthEvent rather than onPlayerEvent; for example 500000 bytes over
        // 1000 ms gives "500000 Bytes transferred over 1000 ms".
        Bundle bundle = new Bundle();
        bundle.putLong("bitrate_estimate", bitrate);
        bundle.putLong("bitrate_transferred", bytes);
        bundle.putLong("elapsed_ms", durationMs);

        String message =
                String.format("%d Bytes transferred over %d ms", bytes, durationMs);
        bundle.putString("type", "onBandwidthSample");

        if (playerListener != null) {
            playerListener.onBandwidthEvent(message, bundle);
        }
    }

    @Override public void onDrmKeysLoaded(int i, MediaSource.MediaPeriodId mediaPeriodId) {
        emitEvent("onDrmKeysLoaded", "Drm keys loaded");
    }

    @Override public void onDrmKeysRemoved(int i, MediaSource.MediaPeriodId mediaPeriodId) {
        emitEvent("onDrmKeysRemoved", "Drm keys removed");
    }

    @Override public void onDrmKeysRestored(int i, MediaSource.MediaPeriodId mediaPeriodId) {
        emitEvent("onDrmKeysRestored", "Drm keys restored");
    }

    @Override public void onDrmSessionAcquired(int i, MediaSource.MediaPeriodId mediaPeriodId, int i1) {
        emitEvent("DrmSessionAcquired", "Drm session acquired");
    }

    @Override public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception ex) {

        // Only the direct cause is checked for an HTTP response code; one nested deeper falls
        // through to the later branches.
        Throwable cause = ex.getCause();

        HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = null;

        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            invalidResponseCodeException = (HttpDataSource.InvalidResponseCodeException) cause;
        }

        // Codes 450 and 451 call their own delegate callbacks without abortPlayback, so the player
        // is not destroyed and the listener is not notified here; any other HTTP code becomes
        // error 3200 with code and message in its text.
        if (invalidResponseCodeException != null
                && invalidResponseCodeException.responseCode == 450) {
            delegate.onTooManyDevicesPlaybackAborted();
        } else if (invalidResponseCodeException != null
                && invalidResponseCodeException.responseCode == 451) {
            delegate.onTooManyConcurrentStreamsPlaybackAborted();
        } else if (invalidResponseCodeException != null) {
            abortPlayback(new RocketSdkError(3200,
                    String.format("HTTP code %d: %s", invalidResponseCodeException.responseCode,
                            invalidResponseCodeException.responseMessage), ex));
        } else if (ex instanceof MediaDrm.MediaDrmStateException) {
            // A MediaDrm state exception whose diagnostic info equals this exact string becomes
            // 9900, any other becomes 3900; both use the diagnostic info as message.
            MediaDrm.MediaDrmStateException drmError = (MediaDrm.MediaDrmStateException) ex;
            if (drmError.getDiagnosticInfo().equals("android.media.MediaDrm.error_neg_2000")) {
                abortPlayback(new RocketSdkError(9900, drmError.getDiagnosticInfo(), ex));
            } else {
                abortPlayback(
                        new RocketSdkError(3900, drmError.getDiagnosticInfo(),
                                ex));
            }
        } else {
            // Anything else maps to 3999 with the exception's own message.
            abortPlayback(new RocketSdkError(3999, ex.getMessage(), ex));
        }
    }

    @Override public void onDrmSessionReleased(int i, MediaSource.MediaPeriodId mediaPeriodId) {
        emitEvent("onDrmSessionReleased", "Drm session released");
    }

    @Override public void onDroppedVideoFrames(EventTime eventTime, int dropFrameCount,
            long elapsedMsSnapshot) {

        // Dropped frames use the player event channel, with count and elapsed time also in the
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("dropped_frames", dropFrameCount);
        bundle.putLong("elapsed_ms", elapsedMsSnapshot);
        String message = String.format("%d Frames Dropped over %d ms", dropFrameCount,
                elapsedMsSnapshot);
        bundle.putString("type", "onDroppedVideoFrames");

        if (playerListener != null) {
            playerListener.onPlayerEvent(message, bundle);
        }
    }

    @Override public void onIsPlayingChanged(boolean isPlaying) {
        // Each change emits a listener event first, then the matching delegate callback.
        if (isPlaying) {
            emitEvent("isPlaying", "Video is playing");
            delegate.onPlaying();
        } else {
            emitEvent("isPaused", "Video is paused");
            delegate.onPaused();
        }
    }

    @Override public void onLoadError(int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {
        // b marks a canceled load, which only emits an event. Ad load exceptions are dropped;
        // other failures reach onPlaybackError as a PlaybackLoadError without aborting playback.
        if (b) {
            emitEvent("onLoadError", "Load Canceled");
        } else {

            if (!(e instanceof AdsMediaSource.AdLoadException)) {

                PlaybackLoadError playbackLoadError = new PlaybackLoadError(e);

                if (playerListener != null) {
                    playerListener.onPlaybackError(playbackLoadError);
                }
            }
        }
    }

    @Override public void onPlaybackStateChanged(int state) {
        // Only the ended and buffering states are acted on; other states are ignored.
        if (state == Player.STATE_ENDED) {
            delegate.onPlaybackCompleted(RocketDelegate.CompletionReason.REACHED_END);
        }

        if (state == Player.STATE_BUFFERING) {
            emitEvent("onBuffering", "Player is buffering");
            delegate.onBuffering();
        }
    }

    @Override public void onPlayerError(PlaybackException error) {
        // Each listed Media3 code is grouped into one RocketSdkError code and playback is aborted
        // with the exception as cause. Unlisted codes fall to 4999, which shares its message with
        // 4400 but not its code.
        switch (error.errorCode) {
            case 1001:
            case 2001:
            case 2002:
                abortPlayback(new RocketSdkError(4100, "Fatal Playback Connection Error", error));
                break;
            case 1002:
            case 1003:
            case 1004:
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 5001:
            case 5002:
                abortPlayback(new RocketSdkError(4000, "Fatal Playback Error", error));
                break;
            case 2000:
            case 2006:
            case 2008:
            case 3001:
            case 3002:
            case 3003:
            case 3004:
                abortPlayback(new RocketSdkError(4400, "Unknown Playback Error", error));
                break;
            case 2003:
            case 2004:
            case 2005:
            case 2007:
                abortPlayback(new RocketSdkError(4200, "Fatal Playback HTTP Error", error));
                break;
            case 6000:
            case 6001:
            case 6002:
            case 6003:
            case 6005:
            case 6006:
            case 6007:
            case 6008:
                abortPlayback(new RocketSdkError(4300, "Fatal Playback DRM Error", error));
                break;
            case 6004:
                // ignored, playback is not aborted
                break;
            default:
                abortPlayback(new RocketSdkError(4999, "Unknown Playback Error", error));
                break;
        }
    }

    @Override public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only seeks reset the tracker's current bitrate; other discontinuity reasons leave it.
        if (player != null && reason == Player.DISCONTINUITY_REASON_SEEK) {
            player.bitrateTracker.resetCurrentBitrate(true);
        }
    }

    @Override public void onTracksChanged(Tracks trackGroups) {
        Player.Listener.super.onTracksChanged(trackGroups);
        // Zero is stored whenever no selected video track with a positive bitrate is found.
        int bitrate = 0;

        // Unselected video groups emit an event and are skipped; the first selected video group is
        // the only one searched, and if it has no usable track the loop ends.
        for (Tracks.Group groupTracks: trackGroups.getGroups()) {
            if (groupTracks.getType() != C.TRACK_TYPE_VIDEO) {
                continue;
            }

            if (!groupTracks.isSelected()) {
                emitEvent("getSelectedVideoTrackBitrate",
                        "RocketSDK:InternalError: No selected track group type video");
                continue;
            }

            for(int i = 0; i < groupTracks.length; i += 1) {
                Format format = groupTracks.getTrackFormat(i);

                // Tracks without a positive bitrate are skipped before their selection is checked,
                // so a selected track with bitrate 0 is reported as no selected track. Example:
                // bitrates 0, 800000 unselected, 1200000 selected emit one bitrate event and store
                // 1200000.
                if (format.bitrate <= 0) {
                    emitEvent("getSelectedVideoTrackBitrate",
                            "RocketSDK:InternalError: Bitrate 0 for track format");
                    continue;
                }
                if (groupTracks.isTrackSelected(i)) {
                    bitrate = format.bitrate;
                    player.bitrateTracker.setSelectedVideoBitrate(bitrate);
                    // Returning here skips the fallback store of 0 below.
                    return;
                }
            }

            emitEvent("getSelectedVideoTrackBitrate",
                    "RocketSDK:InternalError: No selected track");
            break;
        }

        player.bitrateTracker.setSelectedVideoBitrate(bitrate);
    }

    /**
     * Bundles carry only the type key; nothing is sent when playerListener is null.
     */
    public void emitEvent(String type, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        if (playerListener != null) {
            playerListener.onPlayerEvent(message, bundle);
        }
    }

    // endregion Event forwarder

}
