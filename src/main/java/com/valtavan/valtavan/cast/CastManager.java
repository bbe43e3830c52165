/*
 * Defines the shared contract for cast backends: listing routes, scanning for devices, starting
 * playback and telling whether the TV app runs. It also settles a pending promise: a subclass
 * stores the caller's promise in the field, and reportError or reportSuccess settles it and clears
 * the field, so a later report only logs.
 */
package com.valtavan.valtavan.cast;

import android.util.Log;

import com.facebook.react.bridge.Promise;

import java.util.Collections;
import java.util.List;

public abstract class CastManager {

    protected Promise promise;

    public abstract List<CastTarget> getAvailableCastRoutes();

    /**
     * Default for backends without channel support: the callback receives an empty list at once.
     */
    public void getChannels(String deviceId, ChannelCallback callback) {
        callback.onChannelsRetrieved(Collections.emptyList());
    }

    public abstract void scanDevices(Callback callback);

    public abstract void playOnDevice(PlayOnTVRequest request);

    public abstract boolean isValtaVanTVRunning();

    protected void reportError(String message) {
        if (promise != null) {
            promise.reject(message, message);
        }
        Log.w("JW", message);
        promise = null;
    }

    protected void reportSuccess() {
        if (promise != null) {
            promise.resolve(null);
        }
        Log.d("JW", "Request to cast processed correctly!");
        promise = null;
    }

    public interface Callback {
        void onScanEnded();
    }

    public interface ChannelCallback {
        void onChannelsRetrieved(List<Channel> channels);
    }

    public enum CastType {
        GOOGLE_CAST,
        ROKU
    }
}
