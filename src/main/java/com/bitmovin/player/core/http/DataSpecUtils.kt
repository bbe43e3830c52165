/*
 * Prefixes a DataSpec's URI with a given scheme, returning a new DataSpec built through buildUpon.
 */
package com.bitmovin.player.core.http

import android.net.Uri
import com.bitmovin.media3.datasource.DataSpec

internal fun DataSpec.withScheme(scheme: String): DataSpec {
    return withSchemeInternal(scheme)
}

private fun DataSpec.withSchemeInternal(scheme: String): DataSpec {
    return buildUpon().setUri(Uri.parse("$scheme:$uri")).build()
}
