/*
 * Drives the SensitiveInfo native module through App and checks the text outcomes of its promises.
 * The first test stores, reads, lists, deletes and clears items across two services, and checks
 * that a value never shows in plain text in the default service's preferences. The second checks
 * that a biometric-protected item is written only once its prompt succeeds. Each test starts its
 * own App, which installs the keystore provider first.
 */
package com.pritadex.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;

import com.facebook.react.bridge.PromiseImpl;
import com.valtavan.valtavan.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class HybridSensitiveInfoTest {
    /**
     * The arguments are key pin, value 1234, a null in the slot where other calls pass a service
     * name, biometryCurrentSet access control and a prompt title.
     */
    private static final String PROTECTED_ITEM = "[\"pin\",\"1234\",null,\"biometryCurrentSet\",{\"title\":\"Unlock\"}]";
    private App app;

    /**
     * Keeps only the first printed line, the call's outcome, and drops any events sent to JS after
     * it.
     */
    private String call(String command) throws Exception {
        return app.command(command).get(0);
    }

    @Test
    public void itemsAreKeptSealedPerServiceAndReadBack() throws Exception {
        app = App.start();
        assertTrue(call("SensitiveInfo.setItem [\"token\",\"s3cret\"]").startsWith("resolve {\"backend\":\"\",\"metadata\":{\"accessControl\":\"none\","));
        assertFalse(app.activity.getSharedPreferences("sensitive_info_default", 0).getAll().toString().contains("s3cret"));
        assertTrue(call("SensitiveInfo.getItem [\"token\"]").endsWith(",\"value\":\"s3cret\"}"));
        assertEquals("resolve true", call("SensitiveInfo.hasItem [\"token\"]"));
        call("SensitiveInfo.setItem [\"device\",\"tv-1\",\"cast\"]");
        // getAllItems with no service lists only the default service, so device, stored under
        // cast, is left out.
        assertEquals("resolve [\"token\"]", call("SensitiveInfo.getAllItems []"));

        assertEquals("resolve null", call("SensitiveInfo.deleteItem [\"token\"]"));
        assertEquals("resolve false", call("SensitiveInfo.hasItem [\"token\"]"));
        assertEquals("resolve null", call("SensitiveInfo.clearService [\"cast\"]"));
        assertEquals("resolve []", call("SensitiveInfo.getAllItems [\"cast\"]"));
        assertEquals("reject InvalidConfiguration Invalid key: Cannot be empty", call("SensitiveInfo.getItem [\"\"]"));
        // A store that cannot be opened is an error, not an absent item.
        assertTrue(call("SensitiveInfo.hasItem [\"token\",\"a/b\"]").startsWith("reject KeystoreUnavailable "));
        assertTrue(call("SensitiveInfo.getAllItems [\"a/b\"]").startsWith("reject KeystoreUnavailable "));
    }

    @Test
    public void protectedItemIsWrittenOnlyOnceThePromptSucceeds() throws Exception {
        app = App.start();
        ShadowBiometricManager biometrics = Shadow.extract(app.activity.getSystemService(BiometricManager.class));
        // With no credential enrolled, setItem rejects at once instead of showing a prompt.
        biometrics.setCanAuthenticate(false);
        assertEquals("reject KeystoreUnavailable No biometric or device credential is set up",
                call("SensitiveInfo.setItem " + PROTECTED_ITEM));

        biometrics.setCanAuthenticate(true);
        assertEquals("reject AuthenticationCanceled Authentication canceled", prompt(false));
        assertEquals("resolve false", call("SensitiveInfo.hasItem [\"pin\"]"));
        assertTrue(prompt(true).startsWith("resolve {\"backend\":\"\",\"metadata\":{\"accessControl\":\"biometryCurrentSet\","));
        assertTrue(call("SensitiveInfo.getItem [\"pin\"]").endsWith(",\"value\":\"1234\"}"));
    }

    /** Writes the protected item, then passes or dismisses the prompt that it shows. */
    private String prompt(boolean pass) throws Exception {
        // Calls the module directly, not through App.command, so the pending promise is held here
        // while the prompt is answered.
        PromiseImpl promise = app.host.callNativeModule("SensitiveInfo", "setItem", PROTECTED_ITEM);
        // Steps the main looper for up to 5 s until the module has shown its prompt.
        App.runUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, 5_000);
        if (pass) {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else {
            ShadowBiometricPrompt.cancelCurrentSession();
        }
        App.runUntil(promise::isSettled, 5_000);
        return promise.getOutcome();
    }
}
