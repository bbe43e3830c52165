package com.bitmovin.player.core.source2

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.event.DefaultEventEmitter

/**
 * Makes the source of a source config, for a player to load (the ads' media files): not loaded
 * and not active until a player plays it, its events on the main thread.
 */
internal object SourceMapper {
    fun createSource(config: SourceConfig): Source = ConfiguredSource(config)

    private class ConfiguredSource(
        override val config: SourceConfig,
        eventEmitter: EventEmitter = DefaultEventEmitter(Handler(Looper.getMainLooper())),
    ) : Source, EventEmitter by eventEmitter {
        override val duration: Double = -1.0
        override val loadingState: LoadingState = LoadingState.Unloaded
        override val isActive: Boolean = false
    }
}
