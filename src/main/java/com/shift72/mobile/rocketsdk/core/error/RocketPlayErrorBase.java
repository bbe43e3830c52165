package com.shift72.mobile.rocketsdk.core.error;

/**
 * A playback error that does not stop playback, reported to the player listener.
 */
public abstract class RocketPlayErrorBase {
  public abstract RocketSdkError retrieveThrowable();

  public abstract int getRocketErrorCode();
}
