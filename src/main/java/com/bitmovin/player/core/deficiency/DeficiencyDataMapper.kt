/*
 * Turns a Media3 playback exception into deficiency data. If an HTTP invalid-response-code
 * exception appears in the source exception's cause chain, the data carries a rebuilt request and
 * response. Otherwise it wraps only the source exception.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.core.exoplayer.toHttpMethodName
import java.util.Collections
import java.util.IdentityHashMap

internal fun toDeficiencyData(exoPlaybackException: ExoPlaybackException): DeficiencyData =
    exoPlaybackException.sourceException.findHttpResponse()
        ?.let { HttpDeficiencyData(it, exoPlaybackException.sourceException) }
        ?: ExceptionDeficiencyData(exoPlaybackException.sourceException)

/**
 * Walks the cause chain with tail recursion and returns the first matching exception. The
 * identity-based visited set ends the walk on a cyclic chain instead of looping forever.
 */
internal tailrec fun Throwable?.findHttpResponse(
    visitedCauses: MutableSet<Throwable> = Collections.newSetFromMap(IdentityHashMap())
): HttpResponse? =
        when {
            this == null -> null
            !visitedCauses.add(this) -> null
            this is HttpDataSource.InvalidResponseCodeException -> toHttpResponse()
            else -> cause.findHttpResponse(visitedCauses)
        }

private fun HttpDataSource.InvalidResponseCodeException.toHttpResponse(): HttpResponse {
    val dataSpec = dataSpec

    // Header entries with a null key are dropped, and repeated values are joined with commas, so
    // the values a and b become "a,b". When there is no header map, the result is an empty map.
    return HttpResponse(
        request = HttpRequest(
            url = this.dataSpec.uri.toString(),
            headers = dataSpec.httpRequestHeaders,
            body = dataSpec.httpBody,
            method = dataSpec.toHttpMethodName()
        ),
        url = this.dataSpec.uri.toString(),
        statusCode = responseCode,
        headers = headerFields
            ?.mapNotNull { (key, value) -> key?.let { it to value.joinToString(",") } }
            ?.toMap() ?: emptyMap(),
        body = responseBody
    )
}
