package com.bitmovin.player.core.media

/**
 * Handles the media status that the cast receiver reports. Only the dependency graph names it.
 */
internal interface MediaStatusHandler
