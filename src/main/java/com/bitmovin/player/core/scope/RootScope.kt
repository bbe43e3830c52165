package com.bitmovin.player.core.scope

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope

/**
 * The player's root coroutine scope, the one the time service runs on.
 */
internal interface RootScope : BitmovinCoroutineScope

/**
 * The root scope over the given scope; it creates no new one.
 */
internal class RootScopeImpl(scope: BitmovinCoroutineScope) : RootScope, BitmovinCoroutineScope by scope
