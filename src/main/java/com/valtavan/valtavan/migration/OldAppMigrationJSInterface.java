/*
 * Receives the two results that the migration script reports through the JavaScript bridge named
 * "JW": stored login data and app settings, each as either a data string or an error string. When
 * both sources have answered, it tells the manager that extraction is done. The plugin later reads
 * the data strings through the getters.
 */
package com.valtavan.valtavan.migration;

import android.webkit.JavascriptInterface;

public class OldAppMigrationJSInterface {

    private final OldAppMigrationManager manager;

    private String fbData;
    private String fbError;
    private String jwData;
    private String jwError;

    OldAppMigrationJSInterface(OldAppMigrationManager manager) {
        this.manager = manager;
    }

    @JavascriptInterface
    public void setFBData(String fbData) {
        this.fbData = fbData;
        notifyManagerIfDone();
    }

    @JavascriptInterface
    public void setFBError(String fbErr) {
        this.fbError = fbErr;
        notifyManagerIfDone();
    }

    @JavascriptInterface
    public void setJWData(String jWData) {
        this.jwData = jWData;
        notifyManagerIfDone();
    }

    @JavascriptInterface
    public void setJWError(String jWErr) {
        this.jwError = jWErr;
        notifyManagerIfDone();
    }

    public String getJWData() {
        return this.jwData;
    }

    public String getFBData() {
        return this.fbData;
    }

    /**
     * Both sources must have answered; e.g. fbError plus jwData passes, fbData alone does not. A
     * later setter call after both have answered triggers the notification again.
     */
    private void notifyManagerIfDone() {
        if ((this.fbError != null || this.fbData != null) && (this.jwError != null || this.jwData != null)) {
            this.manager.extractionDone();
        }
    }

}
