/*
 * Stores string items encrypted per service and reads them back. setItem encrypts with the
 * service's key (prompting the user first when the access control asks for it) and saves a JSON
 * entry that holds the IV-prefixed ciphertext, the access control and the timestamp. getItem
 * splits that entry apart again and decrypts it. One alias built from the service name names both
 * the preferences file and the Keystore key, and the key is created on first use. clearService
 * removes both, so the next write under that service gets a new key.
 */
package com.pritadex.internal.storage

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.pritadex.internal.auth.AuthenticationPrompt
import com.pritadex.internal.auth.BiometricAuthenticator
import com.pritadex.internal.util.ActivityContextHolder
import com.pritadex.internal.util.SensitiveInfoException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONObject

/**
 * Keeps each service's items in a SharedPreferences file of its own, every value sealed with
 * AES-GCM under the service's key in the Android Keystore. An item whose access control is other
 * than "none" is written only once the user has authenticated for it.
 */
class SecureStorage(
  private val context: Context,
  private val activity: FragmentActivity? = null,
) {
  companion object {
    private const val BACKEND = "androidKeystore"
    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    /**
     * Length of the IV the Keystore generates for GCM, which getItem splits off the front of each
     * stored value.
     */
    private const val IV_BYTES = 12
    private const val TAG_BITS = 128
    private const val DEFAULT_SERVICE = "default"
    private const val NO_ACCESS_CONTROL = "none"
  }

  suspend fun setItem(
    key: String,
    value: String,
    service: String?,
    accessControl: String?,
    authenticationPrompt: AuthenticationPrompt?,
  ): StorageMetadata {
    // A null access control is stored as "none", and the timestamp is wall-clock milliseconds at
    // the time of the write.
    val metadata = StorageMetadata(accessControl ?: NO_ACCESS_CONTROL, System.currentTimeMillis())
    // Declared var because authentication can hand back a different cipher to finish with.
    var cipher = Cipher.getInstance(TRANSFORMATION)
    // No IV is given here, so the Keystore generates a fresh random one for every write.
    cipher.init(Cipher.ENCRYPT_MODE, secretKey(service))
    if (metadata.accessControl != NO_ACCESS_CONTROL) {
      // A protected item with no prompt fails before anything is written, with the message
      // "Invalid authenticationPrompt: Required by <accessControl>".
      val prompt = authenticationPrompt
        ?: throw SensitiveInfoException.InvalidConfiguration("authenticationPrompt", "Required by ${metadata.accessControl}")
      cipher = authenticate(prompt, cipher)
    }
    // The IV comes first and the ciphertext with its 16-byte tag follows; for example, "abc" gives
    // 12 + 3 + 16 = 31 bytes.
    val sealed = cipher.iv + cipher.doFinal(value.toByteArray())
    val entry = JSONObject()
      .put("value", Base64.encodeToString(sealed, Base64.NO_WRAP))
      .put("accessControl", metadata.accessControl)
      .put("timestamp", metadata.timestamp)
    // apply() updates the in-memory map at once and writes to disk in the background, and it
    // overwrites any entry under the same key.
    preferences(service).edit().putString(key, entry.toString()).apply()
    return metadata
  }

  /**
   * Offers the device credential beside biometrics when one is set; with neither, the item cannot
   * be protected and is not written.
   */
  private suspend fun authenticate(prompt: AuthenticationPrompt, cipher: Cipher): Cipher {
    // An activity passed to the constructor wins; otherwise the weakly held one is used, which may
    // already be gone.
    val fragmentActivity = activity ?: ActivityContextHolder.getActivity()
      ?: throw SensitiveInfoException.ActivityUnavailable("FragmentActivity not available to show the authentication prompt")
    val authenticator = BiometricAuthenticator(context, fragmentActivity)
    val allowDeviceCredential = authenticator.canUseDeviceCredential()
    if (!allowDeviceCredential && !authenticator.canUseBiometric()) {
      throw SensitiveInfoException.KeystoreUnavailable("No biometric or device credential is set up", null)
    }
    // A null result means the original cipher is used unchanged.
    return authenticator.authenticate(prompt, cipher, allowDeviceCredential) ?: cipher
  }

  fun getItem(key: String, service: String?): StorageResult {
    // A missing key yields only the backend name, with null metadata and a null value.
    val entry = preferences(service).getString(key, null)?.let(::JSONObject) ?: return StorageResult(BACKEND, null)
    val sealed = Base64.decode(entry.getString("value"), Base64.NO_WRAP)
    val cipher = Cipher.getInstance(TRANSFORMATION)
    // The first 12 bytes are the IV, so in the 31-byte example decryption reads bytes 12 to 30.
    cipher.init(Cipher.DECRYPT_MODE, secretKey(service), GCMParameterSpec(TAG_BITS, sealed, 0, IV_BYTES))
    // doFinal checks the GCM tag, so altered bytes or a different key make it throw instead of
    // returning text.
    val value = String(cipher.doFinal(sealed, IV_BYTES, sealed.size - IV_BYTES))
    return StorageResult(BACKEND, StorageMetadata(entry.getString("accessControl"), entry.getLong("timestamp")), value)
  }

  fun deleteItem(key: String, service: String?) {
    preferences(service).edit().remove(key).apply()
  }

  /**
   * Checks only that an entry exists, without decrypting it.
   */
  fun hasItem(key: String, service: String?): Boolean = preferences(service).contains(key)

  /**
   * The keys are sorted lexicographically; the preferences map itself has no order.
   */
  fun getAllItems(service: String?): List<String> = preferences(service).all.keys.sorted()

  /** Drops the service's items and its key. */
  fun clearService(service: String?) {
    preferences(service).edit().clear().apply()
    // Once the entry is deleted, secretKey makes a new key on the next write.
    keyStore().deleteEntry(alias(service))
  }

  private fun preferences(service: String?) = context.getSharedPreferences(alias(service), Context.MODE_PRIVATE)

  /**
   * A null service becomes "sensitive_info_default", so null and "default" share one file and one
   * key.
   */
  private fun alias(service: String?) = "sensitive_info_" + (service ?: DEFAULT_SERVICE)

  /**
   * The AndroidKeyStore provider takes a null load parameter.
   */
  private fun keyStore() = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

  /**
   * getKey returns null when the alias is absent, and only then is a key generated and stored
   * under that alias.
   */
  private fun secretKey(service: String?): SecretKey =
    keyStore().getKey(alias(service), null) as SecretKey?
      ?: KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE).run {
        // The GCM with no-padding spec must match TRANSFORMATION, or cipher init rejects the key.
        init(
          KeyGenParameterSpec.Builder(alias(service), KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build(),
        )
        generateKey()
      }
}
