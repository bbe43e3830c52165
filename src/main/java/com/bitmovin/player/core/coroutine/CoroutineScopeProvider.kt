package com.bitmovin.player.core.coroutine

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope

/**
 * The coroutine scope of a player, playlist or source, from which its components create their own
 * scopes; they end when it is cancelled.
 */
interface CoroutineScopeProvider : BitmovinCoroutineScope
