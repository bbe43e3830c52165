package com.bitmovin.player.base.internal

/**
 * A part of the player that holds listeners, scopes or resources until its owner disposes it.
 */
interface Disposable {
    fun dispose()
}
