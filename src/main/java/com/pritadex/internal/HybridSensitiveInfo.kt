/*
 * A facade over SecureStorage. Each operation checks its inputs, hands the call to one shared
 * storage instance, and passes a SensitiveInfoException through unchanged. Any other exception is
 * wrapped in a SensitiveInfoException subtype whose message names the operation and whose
 * underlyingError keeps the cause. Store failures become EncryptionFailed, read failures become
 * DecryptionFailed, and delete, check, list and clear failures become KeystoreUnavailable. Only
 * storing and reading suspend; the rest are plain blocking calls.
 */
package com.pritadex.internal

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.pritadex.internal.auth.AuthenticationPrompt
import com.pritadex.internal.storage.SecureStorage
import com.pritadex.internal.storage.StorageResult
import com.pritadex.internal.util.SensitiveInfoException

class HybridSensitiveInfo(
  private val context: Context,
  private val activity: FragmentActivity? = null,
) {
  /**
   * Built once and shared by every operation, so all calls reach storage with the same context and
   * optional activity.
   */
  private val storage = SecureStorage(context = context, activity = activity)

  suspend fun setItem(
    key: String,
    value: String,
    service: String? = null,
    accessControl: String? = null,
    authenticationPrompt: AuthenticationPrompt? = null,
  ): StorageResult {
    // The checks run before the try, so an empty key or value fails as InvalidConfiguration and is
    // never wrapped as an encryption failure.
    if (key.isEmpty()) {
      throw SensitiveInfoException.InvalidConfiguration("key", "Cannot be empty")
    }
    if (value.isEmpty()) {
      throw SensitiveInfoException.InvalidConfiguration("value", "Cannot be empty")
    }

    try {
      val metadata =
        storage.setItem(
          key = key,
          value = value,
          service = service,
          accessControl = accessControl,
          authenticationPrompt = authenticationPrompt,
        )

      return StorageResult(backend = "", metadata = metadata)
    } catch (e: SensitiveInfoException) {
      // Typed errors from storage are rethrown here, so they keep their own subtype instead of
      // collapsing into EncryptionFailed.
      throw e
    } catch (e: Exception) {
      // For example, a failure with message "x" becomes EncryptionFailed "Failed to store item:
      // x", with the original exception kept as underlyingError.
      throw SensitiveInfoException.EncryptionFailed(
        "Failed to store item: ${e.message}",
        underlyingError = e,
      )
    }
  }

  suspend fun getItem(
    key: String,
    service: String? = null,
  ): StorageResult {
    if (key.isEmpty()) {
      throw SensitiveInfoException.InvalidConfiguration("key", "Cannot be empty")
    }

    try {
      // The storage result is returned as is, while setItem builds its result from the returned
      // metadata.
      return storage.getItem(key = key, service = service)
    } catch (e: SensitiveInfoException) {
      throw e
    } catch (e: Exception) {
      throw SensitiveInfoException.DecryptionFailed(
        "Failed to retrieve item: ${e.message}",
        underlyingError = e,
      )
    }
  }

  fun deleteItem(
    key: String,
    service: String? = null,
  ) {
    if (key.isEmpty()) {
      throw SensitiveInfoException.InvalidConfiguration("key", "Cannot be empty")
    }

    try {
      storage.deleteItem(key = key, service = service)
    } catch (e: SensitiveInfoException) {
      throw e
    } catch (e: Exception) {
      throw SensitiveInfoException.KeystoreUnavailable(
        "Failed to delete item: ${e.message}",
        underlyingError = e,
      )
    }
  }

  fun hasItem(
    key: String,
    service: String? = null,
  ): Boolean {
    if (key.isEmpty()) {
      throw SensitiveInfoException.InvalidConfiguration("key", "Cannot be empty")
    }

    // Failures are thrown rather than read as "not present".
    return try {
      storage.hasItem(key = key, service = service)
    } catch (e: SensitiveInfoException) {
      throw e
    } catch (e: Exception) {
      throw SensitiveInfoException.KeystoreUnavailable(
        "Failed to check item: ${e.message}",
        underlyingError = e,
      )
    }
  }

  /**
   * Errors are thrown, so a failure is distinct from a service with no items.
   */
  fun getAllItems(service: String? = null): List<String> =
    try {
      storage.getAllItems(service = service)
    } catch (e: SensitiveInfoException) {
      throw e
    } catch (e: Exception) {
      throw SensitiveInfoException.KeystoreUnavailable(
        "Failed to list items: ${e.message}",
        underlyingError = e,
      )
    }

  /**
   * No key is checked here, and a null service is passed straight to storage, which decides what
   * it covers.
   */
  fun clearService(service: String? = null) {
    try {
      storage.clearService(service = service)
    } catch (e: SensitiveInfoException) {
      throw e
    } catch (e: Exception) {
      throw SensitiveInfoException.KeystoreUnavailable(
        "Failed to clear service: ${e.message}",
        underlyingError = e,
      )
    }
  }
}
