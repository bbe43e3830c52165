/*
 * Holds one telemetry report as three final fields that are set once by the constructor.
 */
package com.shift72.mobile.rocketsdk.core.model;

/**
 * One playback telemetry report, sent as JSON.
 */
public final class TelemetryInfo {
  public final String event;
  public final long position_ms;
  public final int bitrate;

  public TelemetryInfo(String event, long position_ms, int bitrate) {
    this.event = event;
    this.position_ms = position_ms;
    this.bitrate = bitrate;
  }
}
