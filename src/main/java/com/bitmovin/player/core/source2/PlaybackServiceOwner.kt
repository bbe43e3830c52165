package com.bitmovin.player.core.source2

/**
 * A playback service that the time service is bound to.
 */
internal interface PlaybackServiceOwner : PlaybackService
