package com.bitmovin.player.core.ads

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.player.AdPlayer

/**
 * Holds the video ad player, made when it is first asked for.
 */
internal interface LazyVideoAdPlayer : Disposable {
    fun getVideoAdPlayer(): AdPlayer
}
