/*
 * Wraps the given File in a FileResource without any checks.
 */
package com.bitmovin.player.core.source

import java.io.File

internal object SourceFactory {

    fun create(file: File): FileResource {
        return FileResource(file)
    }
}
