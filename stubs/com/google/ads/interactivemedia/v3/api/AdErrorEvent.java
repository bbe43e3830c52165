// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the event that
// carries an ad error, with the context the ads request was made with.
package com.google.ads.interactivemedia.v3.api;

public final class AdErrorEvent {
    private final AdError error;
    private final Object userRequestContext;

    public AdErrorEvent(AdError error, Object userRequestContext) {
        this.error = error;
        this.userRequestContext = userRequestContext;
    }

    public AdError getError() {
        return error;
    }

    public Object getUserRequestContext() {
        return userRequestContext;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
