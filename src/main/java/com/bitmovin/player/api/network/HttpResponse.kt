package com.bitmovin.player.api.network

/**
 * The response to an HTTP request: the URL that answered (after redirects), its status code,
 * headers and body.
 */
class HttpResponse(
    val request: HttpRequest,
    val url: String,
    val statusCode: Int,
    val headers: Map<String, String>,
    val body: ByteArray,
)
