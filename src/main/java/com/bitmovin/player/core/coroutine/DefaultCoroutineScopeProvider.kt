package com.bitmovin.player.core.coroutine

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope

/**
 * The coroutine scope of a player or playlist: the parent scope it is made from, under the name its
 * components take it by.
 */
internal class DefaultCoroutineScopeProvider(parent: BitmovinCoroutineScope) :
    CoroutineScopeProvider, BitmovinCoroutineScope by parent
