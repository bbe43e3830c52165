// Stand-in for Capacitor (not served here): a plug-in bound to the bridge's activity.
package com.getcapacitor;

import androidx.appcompat.app.AppCompatActivity;

public class Plugin {
    private AppCompatActivity activity;

    public AppCompatActivity getActivity() {
        return activity;
    }

    /** The bridge loads the plug-in into its activity. */
    public void load(AppCompatActivity activity) {
        this.activity = activity;
    }
}
