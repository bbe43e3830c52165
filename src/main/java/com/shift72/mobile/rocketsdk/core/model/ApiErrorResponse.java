package com.shift72.mobile.rocketsdk.core.model;

/**
 * The error body of a Rocket API response.
 */
public final class ApiErrorResponse {
  public int code;
  public String message;

  public ApiErrorResponse(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
