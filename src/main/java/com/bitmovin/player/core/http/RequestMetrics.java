/*
 * Mutable record of one HTTP request. Its type, URL and start time are fixed at construction. The
 * label, attempt, end time, status code, loaded byte count and flags are filled in while the
 * request runs.
 */
package com.bitmovin.player.core.http;

import com.bitmovin.player.api.network.HttpRequestType;

public class RequestMetrics {
    private String label;
    /**
     * Stays 0 until setEndTimeMs is called.
     */
    private long endTimeMs;
    /**
     * Stays 0 unless setAttempt is called.
     */
    private int attempt;
    private long bytesLoaded;
    private HttpRequestType requestType;
    private String url;
    /**
     * Set true in the constructor; only setEnabled turns it off.
     */
    private boolean enabled;
    private long startTimeMs;
    private int statusCode;
    private boolean successful = true;

    public RequestMetrics(HttpRequestType requestType, String url, long startTimeMs) {
        this.requestType = requestType;
        this.url = url;
        this.startTimeMs = startTimeMs;

        // if nobody explicitly disabled this metric, it's enabled
        this.enabled = true;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public String getLabel() {
        return this.label;
    }

    public int getAttempt() {
        return this.attempt;
    }

    public HttpRequestType getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    public void setEndTimeMs(long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    /**
     * An unset end time counts as 0, so the result is negative before setEndTimeMs. For example,
     * start 1000 and end 1500 give 500, but no end time gives -1000.
     */
    public long getDurationMs() {
        return endTimeMs - startTimeMs;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }

    /**
     * Adds each int-sized chunk to a long total. For example, reads of 4096 and 1024 bytes give
     * 5120.
     */
    public void addBytesLoaded(int bytesLoaded) {
        this.bytesLoaded += bytesLoaded;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The HTTP status code of the response, or 0 when there was none.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * True until opening, reading or closing the request fails.
     */
    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
