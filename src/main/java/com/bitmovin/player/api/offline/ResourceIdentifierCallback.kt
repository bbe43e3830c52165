package com.bitmovin.player.api.offline

import android.net.Uri

/**
 * Names the resource that a URI loads, so that offline content is found in the cache again when
 * its URIs change (e.g. by their tokens).
 */
fun interface ResourceIdentifierCallback {
    fun resourceIdentifier(uri: Uri): String
}
