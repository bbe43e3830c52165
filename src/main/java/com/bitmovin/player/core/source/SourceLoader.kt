package com.bitmovin.player.core.source

/**
 * Loads the playlist's sources on the local engine. Only the dependency graph names it.
 */
internal interface SourceLoader
