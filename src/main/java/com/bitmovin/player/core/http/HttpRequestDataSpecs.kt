/*
 * Rewrites a DataSpec from a user-facing HttpRequest, replacing its URI, method, body and headers
 * while buildUpon keeps the other DataSpec fields such as position and length.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.core.exoplayer.toHttpMethod
import com.bitmovin.player.core.util.MediaUrlEncoder

internal object HttpRequestDataSpecs {
    fun DataSpec.applyHttpRequest(httpRequest: HttpRequest): DataSpec {
        return buildDataSpec(httpRequest)
    }

    private fun DataSpec.buildDataSpec(httpRequest: HttpRequest): DataSpec = buildUpon()
        .setUri(MediaUrlEncoder.encode(httpRequest.url))
        .setHttpMethod(httpRequest.method.toHttpMethod())
        .setHttpBody(httpRequest.body)
        .setHttpRequestHeaders(httpRequest.headers ?: emptyMap())
        .build()
}
