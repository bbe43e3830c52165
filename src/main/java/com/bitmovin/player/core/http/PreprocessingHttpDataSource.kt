/*
 * Wraps an HttpDataSource so that a PlayerConfig callback can rewrite each request before it is
 * sent, and can transform the response of configured request types before it is read. open adds a
 * user agent and the request type to the DataSpec, then turns it into an HttpRequest, or into a
 * DrmRequest when PSSH data was set. It then waits for the optional request callback and opens the
 * base source with the result. When response preprocessing applies, reads go through a
 * PreprocessedResponseStream kept until the next open; otherwise they go straight to the base
 * source. setPsshData must be called before open to affect the request that open builds.
 */
package com.bitmovin.player.core.http

import android.net.Uri
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.drm.DrmRequest
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.exoplayer.toHttpMethodName
import com.bitmovin.player.core.http.HttpRequestDataSpecs.applyHttpRequest
import com.google.common.collect.ImmutableMap
import java.util.concurrent.ExecutionException

internal class PreprocessingHttpDataSource(
    private val userAgent: String,
    private val dataSourceType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val playerConfig: PlayerConfig,
    private val warningCallback: WarningCallback,
) : HttpDataSource {
    /**
     * Set by each open: the preprocessed stream when responses are preprocessed, null otherwise.
     * read and close use it first.
     */
    private var responseSource: PreprocessedResponseStream? = null
    override fun addTransferListener(transferListener: TransferListener) {
        baseDataSource.addTransferListener(transferListener)
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun open(originalDataSpec: DataSpec): Long {
        // The user agent and request type are attached before the request callback runs, so the
        // callback sees them and can change them.
        val dataSpec = originalDataSpec.addUserAgentHeader().attachCustomData(dataSourceType)
        // psshData is read at open time, so a later setPsshData affects only later opens.
        val originalHttpRequest = dataSpec.toHttpRequest(pssh = psshData)
        val preprocessedHttpRequest = preprocessRequest(originalHttpRequest)
        // A null result (no callback, no future, or a failed future) keeps the original DataSpec
        // and request. Otherwise the rewritten request replaces the URI, method, body and headers,
        // and is also what the response stream receives.
        val (requestDataSpec, httpRequest) = preprocessedHttpRequest?.let { request ->
            val newDataSpec = dataSpec.applyHttpRequest(request)
            newDataSpec to request
        } ?: (dataSpec to originalHttpRequest)

        // The base source is opened before any response preprocessing, and the size it reports is
        // passed on as the response stream's byte limit.
        val openedDataSize = baseDataSource.open(requestDataSpec)

        val networkFilter = playerConfig.networkConfig.preprocessHttpResponseCallback
        val shouldPreprocessResponse = playerConfig.tweaksConfig.httpResponseTypesToPreprocess.contains(dataSourceType)
        // Both a response callback and a request type listed in tweaksConfig are needed. Otherwise
        // any stream from a previous open is dropped and the base size is returned.
        if (networkFilter == null || !shouldPreprocessResponse) {
            responseSource = null
            return openedDataSize
        }

        val responseStream = PreprocessedResponseStream(
            httpRequest = httpRequest,
            preprocessHttpResponseCallback = networkFilter,
            dataSourceType = dataSourceType,
            baseDataSource = baseDataSource,
            maxBytesLimit = openedDataSize,
        )
        // The reported length is the processed stream's available() count, not the base size. The
        // stream is stored only after available() returns.
        return responseStream.available().toLong().also { responseSource = responseStream }
    }

    /**
     * PSSH box data; while it is non-null, open builds DrmRequests that carry it.
     */
    private var psshData: ByteArray? = null

    fun setPsshData(psshData: ByteArray?) {
        this.psshData = psshData
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun close() {
        // The preprocessed stream is closed before the base source. The field is not cleared here,
        // only on the next open.
        responseSource?.close()
        baseDataSource.close()
    }

    override fun getResponseCode(): Int {
        return baseDataSource.responseCode
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return baseDataSource.responseHeaders
    }

    override fun getUri(): Uri? {
        return baseDataSource.uri
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Reads come from the preprocessed stream whenever open set one, and from the base source
        // otherwise.
        return responseSource?.read(buffer, offset, length)
            ?: baseDataSource.read(buffer, offset, length)
    }

    override fun setRequestProperty(name: String, value: String) {
        // Always throws, so headers can only be changed through the request callback, while the
        // clear methods still pass through to the base source.
        throw UnsupportedOperationException("use preprocessHttpRequest to set a custom header")
    }

    override fun clearRequestProperty(name: String) {
        baseDataSource.clearRequestProperty(name)
    }

    override fun clearAllRequestProperties() {
        baseDataSource.clearAllRequestProperties()
    }

    private fun DataSpec.addUserAgentHeader(): DataSpec {
        // Only the exact lowercase key user-agent is checked. A non-empty value there is kept,
        // while a missing or empty one is replaced.
        if (!httpRequestHeaders["user-agent"].isNullOrEmpty()) {
            return this
        }

        // The lowercase user-agent entry is filtered out before the new one is put, because
        // Guava's ImmutableMap.Builder.build throws on duplicate keys.
        val userAgentHeader = ImmutableMap.Builder<String, String>()
            .putAll(httpRequestHeaders.filterKeys { it != "user-agent" })
            .put("user-agent", userAgent)
            .build()

        return buildUpon().setHttpRequestHeaders(userAgentHeader).build()
    }

    private fun preprocessRequest(httpRequest: HttpRequest): HttpRequest? {
        // Without a callback, or when it returns no future, there is nothing to apply.
        val userRequestCallback = playerConfig.networkConfig.preprocessHttpRequestCallback ?: return null
        val preprocessRequestFuture = userRequestCallback.preprocessHttpRequest(dataSourceType, httpRequest)
            ?: return null
        return try {
            // Blocks the thread that called open until the callback's future completes.
            preprocessRequestFuture.get()
        } catch (ignored: InterruptedException) {
            // Restores the interrupt flag so callers further up still see the interruption. Both
            // failure cases raise a warning and fall back to the unmodified request.
            Thread.currentThread().interrupt()
            warningCallback.onWarning(
                SourceWarningCode.General,
                "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: ${httpRequest.url}",
            )
            null
        } catch (ignored: ExecutionException) {
            warningCallback.onWarning(
                SourceWarningCode.General,
                "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: ${httpRequest.url}",
            )
            null
        }
    }

    private fun DataSpec.toHttpRequest(pssh: ByteArray?): HttpRequest {
        val url = uri.toString()
        val method = toHttpMethodName()
        if (pssh == null) {
            return HttpRequest(url, httpRequestHeaders, httpBody, method)
        }
        // With PSSH data the request becomes a DrmRequest carrying it, tagged as a PSSH box.
        return DrmRequest(DrmData(pssh, DrmData.Type.PsshBox), url, httpRequestHeaders, httpBody, method)
    }

    // Only DataSpecCustomData (or no custom data) is accepted as DataSpec custom data.
    private fun DataSpec.updateCustomData(
        transform: (DataSpecCustomData?) -> DataSpecCustomData,
    ): DataSpec {
        val currentCustomData = customData
        // Any other custom data type fails here with IllegalStateException before the DataSpec is
        // rebuilt.
        check(currentCustomData == null || currentCustomData is DataSpecCustomData) {
            "DataSpec customData must be of type DataSpecCustomData"
        }
        return buildUpon().setCustomData(transform(currentCustomData as DataSpecCustomData?)).build()
    }

    /**
     * Existing DataSpecCustomData gets this source's request type, and a new instance is created
     * when there is none. Since the class holds only the type, both paths give equal results.
     */
    private fun DataSpec.attachCustomData(httpRequestType: HttpRequestType): DataSpec =
        updateCustomData { customData ->
            customData?.withRequestType(httpRequestType) ?: DataSpecCustomData(httpRequestType)
        }
}
