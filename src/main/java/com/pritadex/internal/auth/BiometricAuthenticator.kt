/*
 * Gates an operation behind user authentication through AndroidX BiometricPrompt, optionally bound
 * to a Cipher, with a device-credential fragment as a second route. authenticate chooses the route
 * from the API level and allowDeviceCredential. On API 30 and later, the credential is offered
 * inside the prompt. Below 30, the fragment is used directly when no strong biometric is
 * available, or after a prompt failure that is not a cancellation. authenticateWithBiometricPrompt
 * turns the callback API into a suspending call that resumes once with a cipher or an exception.
 */
package com.pritadex.internal.auth

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.pritadex.internal.util.ActivityContextHolder
import com.pritadex.internal.util.SensitiveInfoException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.crypto.Cipher
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class BiometricAuthenticator(
  private val context: Context,
  private val activity: FragmentActivity,
) {
  /**
   * Prompt callbacks run on this dedicated background thread rather than the main thread, one
   * thread per authenticator.
   */
  private val executor: Executor = Executors.newSingleThreadExecutor()

  fun canUseBiometric(): Boolean {
    val biometricManager = BiometricManager.from(context)
    // Only strong (class 3) biometrics count here; any status other than BIOMETRIC_SUCCESS, such
    // as none enrolled or no hardware, gives false.
    return biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BIOMETRIC_SUCCESS
  }

  fun canUseDeviceCredential(): Boolean {
    val biometricManager = BiometricManager.from(context)
    return biometricManager.canAuthenticate(DEVICE_CREDENTIAL) == BIOMETRIC_SUCCESS
  }

  suspend fun authenticate(
    prompt: AuthenticationPrompt,
    cipher: Cipher? = null,
    allowDeviceCredential: Boolean = true,
  ): Cipher? {
    val fragmentActivity =
      activity ?: ActivityContextHolder.getActivity()
        ?: throw SensitiveInfoException.ActivityUnavailable(
          "FragmentActivity not available. Make sure to call ActivityContextHolder.setActivity() from MainActivity.onCreate(). Error: Authentication required an active fragmentActivity",
        )

    // At most one of these flags is true. On API 30 and later, device credential is offered inside
    // BiometricPrompt. Below 30, it is a separate fragment used as a fallback. Both are false when
    // allowDeviceCredential is false.
    val useDeviceCredential = allowDeviceCredential && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    // Example: on API 29 with allowDeviceCredential true, useDeviceCredential is false and
    // fallbackToDeviceCredential is true.
    val fallbackToDeviceCredential = allowDeviceCredential && Build.VERSION.SDK_INT < Build.VERSION_CODES.R

    // Below API 30 with no strong biometric, BiometricPrompt is skipped. That path uses no
    // CryptoObject, so the caller's cipher comes back as passed.
    if (fallbackToDeviceCredential && !canUseBiometric()) {
      // If the fragment reports no success, the result is AuthenticationCanceled.
      return if (DeviceCredentialPromptFragment.authenticate(fragmentActivity, prompt)) cipher else throw SensitiveInfoException.AuthenticationCanceled()
    }

    try {
      return authenticateWithBiometricPrompt(fragmentActivity, prompt, cipher, useDeviceCredential)
    } catch (error: SensitiveInfoException) {
      // Below API 30, any failure except a user cancellation gets a second try with device
      // credential. A cancellation is final.
      if (fallbackToDeviceCredential && error !is SensitiveInfoException.AuthenticationCanceled) {
        // On success the caller's own cipher is returned, since no CryptoObject was involved; if
        // the fragment also fails, the original prompt error is rethrown.
        return if (DeviceCredentialPromptFragment.authenticate(fragmentActivity, prompt)) {
          cipher
        } else {
          throw error
        }
      }

      // On API 30 and later, or when device credential is not allowed, prompt errors reach the
      // caller unchanged.
      throw error
    }
  }

  private suspend fun authenticateWithBiometricPrompt(
    fragmentActivity: FragmentActivity,
    prompt: AuthenticationPrompt,
    cipher: Cipher?,
    supportsInlineDeviceCredential: Boolean,
  ): Cipher? {
    return suspendCancellableCoroutine { continuation ->
      val promptInfoBuilder =
        BiometricPrompt.PromptInfo
          .Builder()
          .setTitle(prompt.title)
          .setSubtitle(prompt.subtitle)
          .setDescription(prompt.description)

      // AndroidX requires this pairing: a negative button must not be set when DEVICE_CREDENTIAL
      // is allowed, and must be set when it is not, or build() throws IllegalArgumentException.
      if (supportsInlineDeviceCredential) {
        promptInfoBuilder.setAllowedAuthenticators(
          BIOMETRIC_STRONG or DEVICE_CREDENTIAL,
        )
      } else {
        promptInfoBuilder.setNegativeButtonText(prompt.cancel ?: "Cancel")
        promptInfoBuilder.setAllowedAuthenticators(BIOMETRIC_STRONG)
      }

      val promptInfo = promptInfoBuilder.build()
      val callback =
        object : BiometricPrompt.AuthenticationCallback() {
          override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // This guard stops a resume after cancellation or after an earlier resume, which would
            // otherwise throw IllegalStateException.
            if (continuation.isActive) {
              // The cipher unlocked through the CryptoObject is preferred; otherwise the caller's
              // cipher is returned, which is null when none was passed.
              continuation.resume(result.cryptoObject?.cipher ?: cipher)
            }
          }

          override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence,
          ) {
            if (!continuation.isActive) {
              return
            }
            // User-initiated dismissals are reported as cancellation; anything else is a failure.
            val error =
              when (errorCode) {
                BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                BiometricPrompt.ERROR_CANCELED,
                -> SensitiveInfoException.AuthenticationCanceled()
                else -> SensitiveInfoException.KeystoreUnavailable("Biometric authentication failed: $errString", null)
              }
            continuation.resumeWithException(error)
          }
        }
      val biometricPrompt = BiometricPrompt(fragmentActivity, executor, callback)

      // Nothing captured here needs releasing when the coroutine is cancelled.
      continuation.invokeOnCancellation { }

      // With a cipher, the prompt is bound to a CryptoObject, so success authorizes that cipher;
      // without one, it only checks that the user is present.
      if (cipher != null) {
        biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
      } else {
        biometricPrompt.authenticate(promptInfo)
      }
    }
  }
}
