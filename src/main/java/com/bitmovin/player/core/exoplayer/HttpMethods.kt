package com.bitmovin.player.core.exoplayer

import com.bitmovin.media3.datasource.DataSpec

/**
 * The HTTP method of a data spec by name: "GET", "POST" or "HEAD".
 */
internal fun DataSpec.toHttpMethodName(): String = httpMethodString

/**
 * The data spec's HTTP method of a method name; a name it has no method for is sent as GET.
 */
internal fun String.toHttpMethod(): Int = when (uppercase()) {
    "POST" -> DataSpec.HTTP_METHOD_POST
    "HEAD" -> DataSpec.HTTP_METHOD_HEAD
    else -> DataSpec.HTTP_METHOD_GET
}
