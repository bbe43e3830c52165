package com.bitmovin.player.core.source2

/**
 * Coordinates a player's decoders with those of the player that plays over it (the ad player's
 * with the main content's); its members come with the ads part, which drives it.
 */
internal interface CodecCoordinator
