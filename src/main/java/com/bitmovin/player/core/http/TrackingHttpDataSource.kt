/*
 * Wraps an HttpDataSource and records one RequestMetrics per open: request type, requested URL,
 * start time, final URL label, status code, bytes read, success flag and end time. open creates
 * the record, read adds to it, and close stamps the end time and hands it to the callback. So open
 * must come before read, and each new open replaces the previous record.
 */
package com.bitmovin.player.core.http

import android.net.Uri
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.player.api.network.HttpRequestType

internal class TrackingHttpDataSource(
    private val type: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val callback: TrackingCallback?,
) : HttpDataSource {

    /**
     * Null until the first open, and not cleared by close.
     */
    private var currentMetrics: RequestMetrics? = null

    override fun getUri(): Uri? = baseDataSource.uri

    override fun open(dataSpec: DataSpec): Long {
        val metrics = RequestMetrics(
            type,
            dataSpec.uri.toString(),
            System.currentTimeMillis(),
        )
        // Stored before the open attempt, so a failed open is still reported when close runs.
        currentMetrics = metrics

        return try {
            baseDataSource.open(dataSpec).also {
                // The label prefers the source's URI after open, which can differ from the
                // requested URL, and falls back to that URL when the URI is null.
                metrics.label = baseDataSource.uri?.toString() ?: metrics.url
                // A negative response code is recorded as 0.
                metrics.statusCode = baseDataSource.responseCode.coerceAtLeast(0)
            }
        } catch (e: HttpDataSource.InvalidResponseCodeException) {
            // Keep the status code of the rejected response.
            metrics.isSuccessful = false
            // The rejected response's code replaces whatever status was recorded, so the record
            // shows, for example, 404 rather than 0.
            metrics.statusCode = e.responseCode

            throw e
        } catch (e: Exception) {
            metrics.isSuccessful = false
            throw e
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val metrics = checkNotNull(currentMetrics) { "read() must not be called before open()" }
        return try {
            val bytesRead = baseDataSource.read(buffer, offset, length)
            // End of input returns -1, which is counted as 0 bytes while the -1 is still returned
            // to the caller.
            metrics.addBytesLoaded(bytesRead.coerceAtLeast(0))
            bytesRead
        } catch (e: Exception) {
            metrics.isSuccessful = false
            throw e
        }
    }

    override fun setRequestProperty(name: String, value: String) =
        baseDataSource.setRequestProperty(name, value)

    override fun addTransferListener(transferListener: TransferListener) =
        baseDataSource.addTransferListener(transferListener)

    override fun close() {
        val metrics = currentMetrics
        try {
            baseDataSource.close()
        } catch (e: Exception) {
            // A failed close marks the record unsuccessful, yet the finally block still stamps and
            // reports it.
            metrics?.isSuccessful = false
            throw e
        } finally {
            if (metrics != null) {
                metrics.endTimeMs = System.currentTimeMillis()
                callback?.onClosed(this, metrics)
            }
        }
    }

    override fun getResponseCode(): Int = baseDataSource.responseCode

    override fun getResponseHeaders(): Map<String, List<String>> = baseDataSource.responseHeaders

    override fun clearRequestProperty(name: String) =
        baseDataSource.clearRequestProperty(name)

    override fun clearAllRequestProperties() = baseDataSource.clearAllRequestProperties()

    fun interface TrackingCallback {
        fun onClosed(dataSource: TrackingHttpDataSource, metrics: RequestMetrics)
    }
}
