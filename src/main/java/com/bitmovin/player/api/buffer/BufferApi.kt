package com.bitmovin.player.api.buffer

/**
 * The player's buffer controls.
 */
interface BufferApi
