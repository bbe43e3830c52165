/*
 * Fetches a URL's body as a UTF-8 string for the VAST client, running the blocking media3 read on
 * the IO dispatcher. Cancelling the coroutine closes the data source through bindCancellation, and
 * readAllBytes checks the context between reads. HTTP status failures become a NetworkError with
 * the response body and code, other IO failures a NetworkError with code 0.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.DataSourceUtil
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.player.core.util.MediaUrlEncoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume

internal class NetworkDataSource(
    private val dataSource: DataSource,
    private val url: String,
) : com.bitmovin.vastclient.internal.network.DataSource {

    override suspend fun fetch(): Result<String, Error> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            dataSource.bindCancellation(continuation)

            var result: Result<String, Error>? = null

            try {
                dataSource.open(DataSpec(MediaUrlEncoder.encode(url)))
                val bytes = dataSource.readAllBytes(continuation.context)
                result = Ok(bytes.toString(Charsets.UTF_8))
            } catch (e: HttpDataSource.InvalidResponseCodeException) {
                // An exception thrown after cancellation is passed on as the cause of a
                // CancellationException, not reported as a network error.
                if (!continuation.isActive) {
                    continuation.cancel(
                        CancellationException(
                            "Cancelled while fetching $url",
                            e,
                        ),
                    )
                    return@suspendCancellableCoroutine
                }

                // The error response's body bytes are decoded as UTF-8 and become the error
                // message next to the HTTP status code.
                val body = e.responseBody.toString(Charsets.UTF_8)
                result = Err(
                    Error.NetworkError(
                        body,
                        e.responseCode,
                    ),
                )
            } catch (e: IOException) {
                if (!continuation.isActive) {
                    continuation.cancel(
                        CancellationException(
                            "Cancelled while fetching $url",
                            e,
                        ),
                    )
                    return@suspendCancellableCoroutine
                }

                // Code 0 marks a failure that has no HTTP status, such as a connection error.
                result = Err(
                    Error.NetworkError(
                        e.message ?: "Unknown error",
                        0,
                    ),
                )
            } finally {
                // Runs on success, error and early return alike; a cancelled fetch may also have
                // been closed already by the cancellation handler.
                DataSourceUtil.closeQuietly(dataSource)
            }

            // Resumes only while still active, since a cancelled continuation must not get a
            // value; a CancellationException from readAllBytes is not caught above, so it leaves
            // the block without a result.
            result?.takeIf { continuation.isActive }?.let { continuation.resume(it) }
        }
    }
}
