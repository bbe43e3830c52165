package com.bitmovin.player.core.util

import android.net.Uri

/**
 * Makes a URL into a URI, escaping the characters that a URI may not hold (such as spaces); the
 * characters of the URL's structure and the escapes already made are kept.
 */
object MediaUrlEncoder {
    private const val ALLOWED = ":/?#[]@$&+,;=%"

    @JvmStatic
    fun encode(url: String): Uri = Uri.parse(Uri.encode(url, ALLOWED))
}
