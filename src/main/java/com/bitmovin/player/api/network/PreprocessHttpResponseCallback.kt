package com.bitmovin.player.api.network

import java.util.concurrent.Future

/**
 * Lets the app rewrite a response before the player reads it. A null future leaves the response
 * as it is.
 */
fun interface PreprocessHttpResponseCallback {
    fun preprocessHttpResponse(type: HttpRequestType, response: HttpResponse): Future<HttpResponse>?
}
