// Stand-in for Capacitor (not served here): one call from JS; records how it was settled.
package com.getcapacitor;

public class PluginCall {
    private JSObject resolved;

    public void resolve(JSObject data) {
        resolved = data;
    }

    /** What the call was resolved with, or null while unresolved. */
    public JSObject getResolved() {
        return resolved;
    }
}
