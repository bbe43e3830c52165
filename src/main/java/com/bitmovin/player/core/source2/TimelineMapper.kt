package com.bitmovin.player.core.source2

/**
 * Maps the engine's timeline onto a source's windows and periods. How is in no file: only the
 * dependency graph names it.
 */
internal interface TimelineMapper
