package com.bitmovin.player.api.drm

/**
 * Turns the DRM key message into the body of the licence request.
 */
fun interface PrepareMessageCallback {
    fun prepareMessage(keyMessage: ByteArray): ByteArray
}
