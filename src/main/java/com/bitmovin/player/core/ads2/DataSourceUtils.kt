/*
 * Helpers that tie a media3 DataSource to a coroutine. bindCancellation closes the source when the
 * continuation is cancelled, and readAllBytes drains an already opened source to its end while
 * checking the coroutine context between reads.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.media3.common.C
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.DataSourceUtil
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ensureActive

internal fun DataSource.bindCancellation(continuation: CancellableContinuation<*>) {
    attachCancelHandler(continuation)
}

private fun DataSource.attachCancelHandler(continuation: CancellableContinuation<*>) {
    continuation.invokeOnCancellation {
        closeQuietly(it)
    }
}

@Throws(IOException::class)
internal fun DataSource.readAllBytes(context: CoroutineContext): ByteArray =
    readBytes(context)

private fun DataSource.closeQuietly(cause: Throwable? = null) {
    try {
        // An IllegalStateException from closing is swallowed so the cancellation handler itself
        // never throws.
        DataSourceUtil.closeQuietly(this)
    } catch (_: IllegalStateException) {
        // Closing on cancellation is best-effort; a failure here is ignored.
    }
}

@Throws(IOException::class)
private fun DataSource.readBytes(context: CoroutineContext): ByteArray {
    val outputStream = ByteArrayOutputStream()
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

    while (true) {
        // Throws CancellationException once the job is cancelled, so a cancelled read stops
        // between chunks instead of reading to the end.
        context.ensureActive()

        val bytesRead = read(buffer, 0, buffer.size)
        if (bytesRead == C.RESULT_END_OF_INPUT) break
        // A read may return zero bytes without ending; only RESULT_END_OF_INPUT ends the loop.
        if (bytesRead > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }
    }

    return outputStream.toByteArray()
}
