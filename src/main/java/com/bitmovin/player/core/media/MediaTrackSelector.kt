package com.bitmovin.player.core.media

/**
 * A source's track selector as the source scope builds it; only the dependency graph names it.
 */
internal interface MediaTrackSelector
