package com.bitmovin.player.core.http

import com.bitmovin.media3.common.C
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import java.io.ByteArrayInputStream

/**
 * A Stream Wrapper that passes a HttpResponse downstream in a stream,
 * as opposed to returning the full data, as well as the HttpResponse object.
 * Having a preprocessor attached means, we have to read a HttpResponse out of a potential downstream,
 * which requires us to read all of the stream into a ByteArray.
 */
internal class PreprocessedResponseStream(
    private val httpRequest: HttpRequest,
    private val preprocessHttpResponseCallback: PreprocessHttpResponseCallback,
    private val dataSourceType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    maxBytesLimit: Long,
) {

    private val maxBytes: Int = maxBytesLimit.clampToInt { error("overallBytesToRead must be <= ${Int.MAX_VALUE}") }
    private var bufferStream: ByteArrayInputStream? = null

    fun read(dataBuffer: ByteArray, offset: Int, bytesToRead: Int): Int {
        val s = bufferStream
        return if (s != null) {
            s.read(dataBuffer, offset, bytesToRead)
        } else {
            C.RESULT_END_OF_INPUT
        }
    }

    fun available(): Int {
        val stream = createBodyStream()
        return stream.available()
    }

    fun close() {
        bufferStream?.close()
    }

    /**
     * Reads the entire body up to max bytes, preprocesses it and then creates
     * an input stream we can pass down the reading chain.
     */
    private fun createBodyStream(): ByteArrayInputStream {
        val body = readBody(baseDataSource)
        val response = buildResponse(body)
        val processed = preprocess(response)
        val data: ByteArray = processed.body
        return ByteArrayInputStream(data).also { bufferStream = it }
    }

    /**
     * Creates an HttpResponse dto from the Media3 DataSource state and response body.
     */
    private fun buildResponse(body: ByteArray): HttpResponse = HttpResponse(
        httpRequest,
        checkNotNull(baseDataSource.uri?.toString()) { "Uri in DataSource must not be null" },
        baseDataSource.responseCode,
        baseDataSource.responseHeaders.normalizeHeaders(),
        body,
    )

    /**
     * Invokes the preprocessor and returns a new response if available, otherwise the original.
     */
    private fun preprocess(response: HttpResponse): HttpResponse {
        return preprocessHttpResponseCallback.preprocessHttpResponse(dataSourceType, response)?.get() ?: response
    }

    /**
     * Reads the response body from the DataSource, bounded by [maxBytes] unless it is unset,
     * otherwise reads until EOF.
     */
    private fun readBody(dataSource: DataSource): ByteArray {
        return if (maxBytes == C.LENGTH_UNSET) {
            dataSource.readAll()
        } else {
            dataSource.readBytes(maxBytes)
        }
    }
}
