package com.bitmovin.player.core.source

import java.io.File

/**
 * Keeps a count in a file as its decimal text; without the file, the count is 0.
 */
internal class TaskCountFileStore(private val file: File) {
    fun load(): Int = if (file.exists()) file.readText().trim().toInt() else 0

    fun save(count: Int) {
        file.parentFile?.mkdirs()
        file.writeText(count.toString())
    }

    fun clear() {
        file.delete()
    }
}
