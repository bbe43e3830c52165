package com.bitmovin.player.core.cast

/**
 * The cast part's manifest parser that the player is built with; only the dependency graph names
 * it.
 */
internal interface ManifestParser
