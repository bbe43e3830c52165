// Stand-in for androidx.biometric (not served here): asks the platform's biometric manager.
package androidx.biometric;

import android.content.Context;

public class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = android.hardware.biometrics.BiometricManager.BIOMETRIC_SUCCESS;

    public interface Authenticators {
        int BIOMETRIC_STRONG = android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG;
        int DEVICE_CREDENTIAL = android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL;
    }

    private final android.hardware.biometrics.BiometricManager biometricManager;

    private BiometricManager(Context context) {
        biometricManager = context.getSystemService(android.hardware.biometrics.BiometricManager.class);
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context);
    }

    /**
     * Platform call only, with none of androidx's handling of API levels below 30.
     */
    public int canAuthenticate(int authenticators) {
        return biometricManager.canAuthenticate(authenticators);
    }
}
