package com.bitmovin.player.core.ads

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.player.AdPlayer

/**
 * Holds the video ad player, made when it is first asked for.
 */
internal interface LazyVideoAdPlayer : Disposable {
    fun getVideoAdPlayer(): AdPlayer
}

/**
 * The name under which the player takes the lazy video ad player.
 */
internal interface LazyVideoAdPlayer2 : LazyVideoAdPlayer
