package com.pritadex.internal.auth

/**
 * The texts of the prompt shown when an item's access control asks the user to authenticate.
 */
data class AuthenticationPrompt(
  val title: String,
  val subtitle: String? = null,
  val description: String? = null,
  val cancel: String? = null,
)
