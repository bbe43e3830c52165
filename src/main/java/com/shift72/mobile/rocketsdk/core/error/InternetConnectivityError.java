package com.shift72.mobile.rocketsdk.core.error;

/**
 * The host could not be reached: the device has no working internet connection.
 */
public final class InternetConnectivityError extends RocketSdkError {
  public InternetConnectivityError(String message, Throwable cause) {
    super(1000, message, cause);
  }
}
