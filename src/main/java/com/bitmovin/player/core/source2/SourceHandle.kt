package com.bitmovin.player.core.source2

/**
 * A source as the playback session hands it to the app.
 */
interface SourceHandle
