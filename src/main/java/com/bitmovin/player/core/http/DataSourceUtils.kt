/*
 * Extension helpers that read a DataSource into a byte array, either up to a fixed cap or until
 * end of input. They also turn multi-valued header maps into single strings and narrow a Long to
 * an Int, with a caller-supplied result on overflow. Each public function only delegates to a
 * private implementation.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.DataSource
import java.io.ByteArrayOutputStream

/**
 * Utility helpers for [DataSource] read operations and transformations.
 */
internal fun DataSource.readBytes(maxLength: Int): ByteArray {
    return readBytesLimited(maxLength)
}

private fun DataSource.readBytesLimited(length: Int): ByteArray {
    // The whole cap is allocated up front, and a short read returns a trimmed copy: a cap of 10
    // with 6 bytes read gives a 6-byte array.
    val buffer = ByteArray(length)
    var totalRead = 0
    while (totalRead < length) {
        val remaining = length - totalRead
        val read = read(buffer, totalRead, remaining)
        // A return of -1 marks end of input, so the loop stops early and keeps what was read.
        if (read == -1) break
        totalRead += read
    }
    return if (totalRead == length) buffer else buffer.copyOf(totalRead)
}

internal fun DataSource.readAll(): ByteArray {
    return readAllInternal()
}

private fun DataSource.readAllInternal(): ByteArray {
    val buffer = ByteArrayOutputStream()
    val chunk = ByteArray(2048)
    while (true) {
        val read = read(chunk, 0, chunk.size)
        if (read == -1) break
        buffer.write(chunk, 0, read)
    }
    return buffer.toByteArray()
}

internal fun Map<String, List<String>>.normalizeHeaders(): Map<String, String> {
    return normalizeHeadersInternal()
}

private fun Map<String, List<String>>.normalizeHeadersInternal(): Map<String, String> {
    // All values of one header are joined with commas, so ["a", "b"] becomes "a,b".
    return entries.associate { it.key to it.value.joinToString(",") }
}

internal fun Long.clampToInt(overflowBlock: () -> Int): Int {
    return toIntClamped(overflowBlock)
}

private fun Long.toIntClamped(overflowBlock: () -> Int): Int {
    // For example, 3_000_000_000 is above Int.MAX_VALUE, so overflowBlock supplies the result
    // instead of a wrapped-around toInt value.
    return if (this < Int.MIN_VALUE || this > Int.MAX_VALUE) overflowBlock() else toInt()
}
