/*
 * Wraps an HttpDataSource so that a URI starting with // is opened over https first. If that open
 * throws an IOException, a warning goes to the callback and the open is retried over http. Every
 * other URI and every other call goes straight to the wrapped source, so reads, headers, response
 * code and listeners reflect whichever attempt opened.
 */
package com.bitmovin.player.core.http

import android.net.Uri
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.core.deficiency.WarningCallback
import java.io.IOException

/**
 * Processes network path reference urls like //ads.example/vast.xml and connects to the https version first
 * then falls back to a http request if the https version cannot be reached.
 */
internal class NetworkPathFallbackDataSource(
    private val httpDataSource: HttpDataSource,
    private val warningCallback: WarningCallback,
) : HttpDataSource {

    override fun getUri(): Uri? = httpDataSource.uri

    override fun open(dataSpec: DataSpec): Long {
        val uriString = dataSpec.uri.toString()
        // Only the string form is checked, so a URI that has a scheme, or a relative path without
        // the two leading slashes, is opened unchanged.
        return if (!uriString.startsWith("//")) {
            httpDataSource.open(dataSpec)
        } else {
            try {
                httpDataSource.open(dataSpec.withScheme("https"))
            } catch (e: IOException) {
                warningCallback.onWarning(
                    SourceWarningCode.General,
                    "Network-path reference URI could not be reached over https, falling back to http.",
                )
                httpDataSource.open(dataSpec.withScheme("http"))
            }
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        httpDataSource.read(buffer, offset, length)

    override fun setRequestProperty(name: String, value: String) =
        httpDataSource.setRequestProperty(name, value)

    override fun addTransferListener(transferListener: TransferListener) =
        httpDataSource.addTransferListener(transferListener)

    override fun close() = httpDataSource.close()

    override fun getResponseCode(): Int = httpDataSource.responseCode
    override fun getResponseHeaders(): Map<String, List<String>> = httpDataSource.responseHeaders
    override fun clearRequestProperty(name: String) = httpDataSource.clearRequestProperty(name)
    override fun clearAllRequestProperties() = httpDataSource.clearAllRequestProperties()
}
