package com.shift72.mobile.rocketsdk.core;

/**
 * What the app that plays through the Rocket SDK hears of playback.
 */
public interface RocketDelegate {
    enum CompletionReason { REACHED_END }

    void onPlaying();

    void onPaused();

    void onBuffering();

    void onPlaybackCompleted(CompletionReason reason);

    void onErrorPlaybackAborted();

    void onAuthorizationErrorPlaybackAborted();

    void onTooManyDevicesPlaybackAborted();

    void onTooManyConcurrentStreamsPlaybackAborted();
}
