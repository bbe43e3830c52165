package com.bitmovin.player.core.cast

import com.bitmovin.player.core.media.MediaInfoConverter
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.store.StateObserver
import com.google.android.gms.cast.framework.CastContext

/**
 * A part of the cast scope that holds what it is built with; only the dependency graph names it.
 */
internal class CastManager(
    private val castContext: CastContext,
    private val sourceProvider: SourceProvider,
    private val stateObserver: StateObserver,
    private val mediaInfoConverter: MediaInfoConverter,
)
