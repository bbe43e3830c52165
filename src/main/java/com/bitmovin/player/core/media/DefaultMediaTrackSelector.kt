package com.bitmovin.player.core.media

/**
 * The source's track selector.
 */
internal class DefaultMediaTrackSelector : MediaTrackSelector
