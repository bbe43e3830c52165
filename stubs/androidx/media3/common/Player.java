// Stand-in for androidx.media3 (not served here): a player that can be released, and its listener.
package androidx.media3.common;

public interface Player {
    int STATE_BUFFERING = 2;
    int STATE_ENDED = 4;
    int DISCONTINUITY_REASON_SEEK = 1;

    void release();

    final class PositionInfo {
    }

    interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackStateChanged(int state) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }
    }
}
