package com.shift72.mobile.rocketsdk.core.error;

/**
 * An error of the Rocket SDK: a Rocket error code with its message and cause.
 */
public class RocketSdkError extends Exception {
  public final int code;

  public RocketSdkError(int code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public int getRocketErrorCode() {
    return code;
  }
}
