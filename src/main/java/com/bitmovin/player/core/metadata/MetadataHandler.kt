package com.bitmovin.player.core.metadata

/**
 * Handles the metadata of a source's media. How is in no file: only the dependency graph names it.
 */
internal interface MetadataHandler
