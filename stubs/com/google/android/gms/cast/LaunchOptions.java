// Stand-in for the Google Cast SDK (not served here).
package com.google.android.gms.cast;

public final class LaunchOptions {
    /**
     * No getter reads this back here, unlike the Cast SDK's class.
     */
    private final boolean androidReceiverCompatible;

    private LaunchOptions(boolean androidReceiverCompatible) {
        this.androidReceiverCompatible = androidReceiverCompatible;
    }

    public static final class Builder {
        private boolean androidReceiverCompatible;

        public Builder setAndroidReceiverCompatible(boolean compatible) {
            androidReceiverCompatible = compatible;
            return this;
        }

        public LaunchOptions build() {
            return new LaunchOptions(androidReceiverCompatible);
        }
    }
}
