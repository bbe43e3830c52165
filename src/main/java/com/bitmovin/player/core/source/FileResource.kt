package com.bitmovin.player.core.source

import java.io.File

/**
 * A resource of offline content kept in a file.
 */
internal class FileResource(val file: File)
