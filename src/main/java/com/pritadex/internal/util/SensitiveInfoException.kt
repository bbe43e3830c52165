/*
 * Defines the errors that secure storage throws as one sealed hierarchy, so a when over them can
 * cover every case; each subtype fixes its own message form and whether it carries a cause.
 */
package com.pritadex.internal.util

/**
 * The failures that secure storage reports; each subtype is one kind of failure.
 */
sealed class SensitiveInfoException(
  message: String,
  underlyingError: Throwable? = null,
) : Exception(message, underlyingError) {
  /**
   * For example, field "timeout" with reason "negative" gives "Invalid timeout: negative".
   */
  class InvalidConfiguration(field: String, reason: String) : SensitiveInfoException("Invalid $field: $reason")

  class EncryptionFailed(message: String, underlyingError: Throwable?) : SensitiveInfoException(message, underlyingError)

  class DecryptionFailed(message: String, underlyingError: Throwable?) : SensitiveInfoException(message, underlyingError)

  class KeystoreUnavailable(message: String, underlyingError: Throwable?) : SensitiveInfoException(message, underlyingError)

  class AuthenticationCanceled : SensitiveInfoException("Authentication canceled")

  class ActivityUnavailable(message: String) : SensitiveInfoException(message)
}
