package com.bitmovin.player.core.cast

/**
 * A part of the cast scope that holds what it is built with; only the dependency graph names it.
 */
internal class SourceController(
    private val castSourceProvider: CastSourceProvider,
    private val sourceListener: SourceListener,
)
