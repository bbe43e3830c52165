// Stand-in for Capacitor (not served here): one call from JS; records how it was settled.
package com.getcapacitor;

public class PluginCall {
    private final JSObject data;
    private JSObject resolved;
    private String rejected;

    public PluginCall() {
        this(new JSObject());
    }

    /** A call from JS with the object that JS passed. */
    public PluginCall(JSObject data) {
        this.data = data;
    }

    public JSObject getData() {
        return data;
    }

    public void resolve(JSObject data) {
        resolved = data;
    }

    public void reject(String message) {
        rejected = message;
    }

    /** What the call was resolved with, or null while unresolved. */
    public JSObject getResolved() {
        return resolved;
    }

    /** The message the call was rejected with, or null. */
    public String getRejected() {
        return rejected;
    }
}
