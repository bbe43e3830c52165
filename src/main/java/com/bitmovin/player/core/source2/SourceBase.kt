package com.bitmovin.player.core.source2

/**
 * The base of the player's sources; a source is sent (to a Cast receiver, or as event data) as its
 * config.
 */
internal abstract class SourceBase : Source2
