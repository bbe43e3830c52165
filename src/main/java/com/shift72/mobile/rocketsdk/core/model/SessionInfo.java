package com.shift72.mobile.rocketsdk.core.model;

/**
 * Names the play session whose streams are asked for: value is the path and query that follow
 * /services/playback/streams, e.g. "/f-123?device=android".
 */
public final class SessionInfo {
  public final String value;

  public SessionInfo(String value) {
    this.value = value;
  }
}
