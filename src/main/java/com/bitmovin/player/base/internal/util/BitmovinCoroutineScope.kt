package com.bitmovin.player.base.internal.util

import com.bitmovin.player.base.dispatcher.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The parent of the coroutine scopes of one part of the player. Cancelling it cancels every scope
 * created from it, except the non-cancelling ones.
 */
interface BitmovinCoroutineScope : CoroutineScope {
    val dispatchers: DispatcherProvider

    companion object {
        /**
         * A new root scope: a supervisor job, so that a failing child does not end the others.
         */
        fun create(dispatchers: DispatcherProvider = DispatcherProviderImpl()): BitmovinCoroutineScope =
            object : BitmovinCoroutineScope {
                override val dispatchers = dispatchers
                override val coroutineContext: CoroutineContext = SupervisorJob()
            }
    }
}

/**
 * A child scope on the main thread, named after the component that owns it. A non-cancelling
 * scope is not ended by its parent: only its owner cancels it.
 */
fun BitmovinCoroutineScope.createMainScope(
    componentName: String = "",
    isNonCancelling: Boolean = false,
): CoroutineScope = createChildScope(dispatchers.main, componentName, isNonCancelling)

/**
 * A child scope on the main thread of the given parent, for callers that pass the parent.
 */
fun createMainScope(parent: BitmovinCoroutineScope, componentName: String = ""): CoroutineScope =
    parent.createMainScope(componentName)

/**
 * A child scope for blocking input and output, named after the component that owns it.
 */
fun BitmovinCoroutineScope.createIoScope(componentName: String = ""): CoroutineScope =
    createChildScope(dispatchers.io, componentName, isNonCancelling = false)

private fun BitmovinCoroutineScope.createChildScope(
    dispatcher: CoroutineDispatcher,
    componentName: String,
    isNonCancelling: Boolean,
): CoroutineScope {
    val parent = if (isNonCancelling) null else coroutineContext[Job]
    return CoroutineScope(SupervisorJob(parent) + dispatcher + CoroutineName(componentName))
}
