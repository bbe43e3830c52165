package com.bitmovin.player.api.decoder

/**
 * An app's order of the decoders that the player may use.
 */
interface DecoderPriorityProvider
