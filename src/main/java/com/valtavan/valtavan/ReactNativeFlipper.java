package com.valtavan.valtavan;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Flipper initializer with a no-op implementation.
 */
public class ReactNativeFlipper {
    /**
     * Both arguments are ignored, so null values cause no failure.
     */
    public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
        // No-op
    }
}
