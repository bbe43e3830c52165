package com.bitmovin.player.core.scope

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider

/**
 * The coroutine scope of one source, from which the source's components create their own scopes;
 * they end when the source is removed.
 */
interface CoroutineScopeProvider3 : CoroutineScopeProvider
