package com.pritadex.internal.auth

import android.app.Activity
import android.app.Fragment
import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Below API 30, where BiometricPrompt offers no device credential beside a strong biometric, asks
 * for it on the keyguard's confirm screen, started from this headless fragment. The outcome is
 * true once the user has confirmed, false when the screen is left or no credential is set.
 */
@Suppress("DEPRECATION")
class DeviceCredentialPromptFragment : Fragment() {
  private var prompt: AuthenticationPrompt? = null
  private var onResult: ((Boolean) -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    retainInstance = true
    val intent = activity.getSystemService(KeyguardManager::class.java)
      ?.createConfirmDeviceCredentialIntent(prompt?.title, prompt?.description)
    if (intent == null) finish(false) else startActivityForResult(intent, REQUEST_CODE)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == REQUEST_CODE) finish(resultCode == Activity.RESULT_OK)
  }

  private fun finish(confirmed: Boolean) {
    fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    onResult?.invoke(confirmed)
  }

  companion object {
    private const val REQUEST_CODE = 4201

    suspend fun authenticate(activity: FragmentActivity, prompt: AuthenticationPrompt): Boolean =
      suspendCancellableCoroutine { continuation ->
        val fragment = DeviceCredentialPromptFragment()
        fragment.prompt = prompt
        fragment.onResult = { confirmed -> if (continuation.isActive) continuation.resume(confirmed) }
        activity.fragmentManager.beginTransaction().add(fragment, "deviceCredentialPrompt").commit()
      }
  }
}
