// Stand-in for the Google Cast SDK (not served here).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;

/**
 * Keeps only the receiver id and launch options, with no getLaunchOptions getter as the Cast SDK
 * has.
 */
public final class CastOptions {
    private final String receiverApplicationId;
    private final LaunchOptions launchOptions;

    private CastOptions(String receiverApplicationId, LaunchOptions launchOptions) {
        this.receiverApplicationId = receiverApplicationId;
        this.launchOptions = launchOptions;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public static final class Builder {
        private String receiverApplicationId;
        private LaunchOptions launchOptions;

        public Builder setLaunchOptions(LaunchOptions launchOptions) {
            this.launchOptions = launchOptions;
            return this;
        }

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(receiverApplicationId, launchOptions);
        }
    }
}
