package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.source2.SourceProvider
import com.google.android.gms.cast.framework.CastContext

/**
 * A part of the cast scope that holds what it is built with; only the dependency graph names it.
 */
internal class CastPlayerController(
    private val castContext: CastContext,
    private val handler: Handler,
    private val eventEmitter: EventEmitter,
    private val sourceProvider: SourceProvider,
    private val castSessionManager: CastSessionManager,
    private val castSourceProvider: CastSourceProvider,
)
