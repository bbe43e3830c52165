/*
 * React Native module that lets JavaScript read the migration results held by the current
 * MainActivity's OldAppMigrationManager. waitForMigration resolves true or false for whether app
 * settings were extracted, checking the MIGRATION_KEY preference every 500 ms until a deadline
 * 4600 ms after the call. The two getters return the raw JSON strings, which may be null. Each
 * method rejects with NO_DATA when the current activity is not a MainActivity.
 */
package com.valtavan.valtavan.migration;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.valtavan.valtavan.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class OldAppMigrationPlugin extends ReactContextBaseJavaModule {

    private static final String NO_DATA = "migration-no-data";

    public OldAppMigrationPlugin(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "OldAppMigrationPlugin";
    }

    @ReactMethod
    public void getFirebaseData(final Promise promise) {
        MainActivity ma = getMainActivity();
        if (ma == null) {
            promise.reject(OldAppMigrationPlugin.NO_DATA, "no FB token available");
            return;
        }

        WritableMap fb = new WritableNativeMap();
        // The value is null if the script reported an error or has not answered yet; the promise
        // resolves anyway.
        fb.putString("fbData", ma.getOldAppMigrationManager().getData().getFBData());
        promise.resolve(fb);
    }

    @ReactMethod
    public void getJWData(final Promise promise) {
        MainActivity ma = getMainActivity();
        if (ma == null) {
            promise.reject(OldAppMigrationPlugin.NO_DATA, "no JW data available");
            return;
        }

        WritableMap jw = new WritableNativeMap();
        jw.putString("jwData", ma.getOldAppMigrationManager().getData().getJWData());
        promise.resolve(jw);
    }

    @ReactMethod
    public void waitForMigration(final Promise promise) {
        MainActivity ma = getMainActivity();
        if (ma == null) {
            promise.reject(OldAppMigrationPlugin.NO_DATA, "internal error");
            return;
        }

        final SharedPreferences sharedPref = ma.getPreferences(Context.MODE_PRIVATE);
        boolean alreadyMigrated = sharedPref.getBoolean(OldAppMigrationManager.MIGRATION_KEY, false);
        // The deadline is fixed at call time t, so checks run at t, t+500 and so on, and the first
        // check past t+4600, at t+5000, resolves false.
        final long stopAtMillis = System.currentTimeMillis() + 4600;
        if (alreadyMigrated) {
            // we still need to make sure that the migration was not just attempted and failed!
            promise.resolve(ma.getOldAppMigrationManager().getData().getJWData() != null);
        } else {
            // The Timer runs on its own background thread, and every path that resolves the
            // promise also cancels it, so polling stops there.
            final Timer timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    if (sharedPref.getBoolean(OldAppMigrationManager.MIGRATION_KEY, false)) {
                        // The result is true only when jwData was set; a run that ended with only
                        // jwError resolves false.
                        promise.resolve(ma.getOldAppMigrationManager().getData().getJWData() != null);
                        timer.cancel();
                    } else if (System.currentTimeMillis() > stopAtMillis) {
                        // we time out
                        promise.resolve(false);
                        timer.cancel();
                    }
                }

            }, 0, 500);
        }
    }

    /**
     * A null current activity or one of another type both map to null here.
     */
    private MainActivity getMainActivity() {
        if (getCurrentActivity() instanceof MainActivity) {
            return (MainActivity) getCurrentActivity();
        }
        return null;
    }

}
