/*
 * Exposes the cast features to React Native JavaScript under the module name CastPlugin. Each
 * bridge method looks up the current activity, requires it to be a MainActivity and forwards the
 * call there. If another activity, or none, is current, the scan, play and channel calls reject
 * with internal-error, while getDevices still resolves, with an empty device list.
 */
package com.valtavan.valtavan.cast;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.valtavan.valtavan.MainActivity;

public class CastPlugin extends ReactContextBaseJavaModule {

    public CastPlugin(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CastPlugin";
    }

    @ReactMethod
    public void scanDevices(Promise promise) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.scanCastDevices(promise);
        } else {
            promise.reject("internal-error", "Internal state error (getCurrentActivity() returned an Activity that's not a MainActivity)");
        }
    }

    @ReactMethod
    public void getDevices(Promise promise) {
        WritableMap map = new WritableNativeMap();
        WritableArray availableRoutes = new WritableNativeArray();
        // Stays false when no MainActivity is current, so the result then reads as no devices and
        // no running TV app.
        boolean isValtaVanTVRunning = false;
        MainActivity activity = getMainActivity();
        if (activity != null) {
            isValtaVanTVRunning = activity.isValtaVanTVRunning();
            // Routes of every cast type are merged into one array in the enum's declared order:
            // Google Cast first, then Roku.
            for(CastManager.CastType castType : CastManager.CastType.values()) {
                for (ReadableMap route : activity.getAvailableCastRoutes(castType)) {
                    availableRoutes.pushMap(route);
                }
            }
        }
        map.putArray("devices", availableRoutes);
        map.putBoolean("tvAppRunning", isValtaVanTVRunning);
        promise.resolve(map);
    }

    @ReactMethod
    public void playOnDevice(ReadableMap params, Promise promise) {
        Log.d("JW", "play on Device request");
        // The PlayOnTVRequest constructor throws IllegalArgumentException for an unknown type name
        // or a missing required field, and this catch turns that into an invalid-request
        // rejection; otherwise the promise travels inside the request for the backend to settle.
        try {
            MainActivity activity = getMainActivity();
            if (activity != null) {
                PlayOnTVRequest request = new PlayOnTVRequest(promise, params);
                activity.playOnDevice(request);
            } else {
                promise.reject("internal-error", "Internal state error (getCurrentActivity() returned an Activity that's not a MainActivity)");
            }
        } catch (IllegalArgumentException e) {
            promise.reject("invalid-request", "Invalid parameters", e);
        }
    }

    @ReactMethod
    public void getChannels(String deviceId, Promise promise) {
        Log.d("JW", "getChannels request");
        try {
            MainActivity activity = getMainActivity();
            if (activity != null) {
                activity.getChannels(deviceId, promise);
            } else {
                promise.reject("internal-error", "Internal state error (getCurrentActivity() returned an Activity that's not a MainActivity)");
            }
        } catch (IllegalArgumentException e) {
            promise.reject("invalid-request", "Invalid parameters", e);
        }
    }

    /**
     * Returns null instead of throwing, so each caller decides whether to reject or fall back.
     */
    private MainActivity getMainActivity() {
        if (this.getCurrentActivity() instanceof MainActivity) {
            return (MainActivity) this.getCurrentActivity();
        }
        Log.w("JW", "CastPlugin got a ref to an activity other than MainActivity!");
        return null;
    }
}
