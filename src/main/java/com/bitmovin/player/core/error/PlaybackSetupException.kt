package com.bitmovin.player.core.error

/**
 * A source that cannot be set up for playback on this device.
 */
internal class PlaybackSetupException(message: String) : Exception(message)
