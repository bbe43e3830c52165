package com.bitmovin.player.core.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bitmovin.media3.exoplayer.DefaultLivePlaybackSpeedControl
import com.bitmovin.media3.exoplayer.ExoPlayer
import com.bitmovin.media3.exoplayer.LivePlaybackSpeedControl
import com.bitmovin.media3.exoplayer.RenderersFactory
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Makes the engine's builder, its live speed control and the dispatchers that run code on the
 * engine's threads.
 */
internal class DispatcherFactory {
    fun createExoPlayerBuilder(context: Context, renderersFactory: RenderersFactory): ExoPlayer.Builder =
        ExoPlayer.Builder(context, renderersFactory)

    fun createLivePlaybackSpeedControl(): LivePlaybackSpeedControl = DefaultLivePlaybackSpeedControl()

    /**
     * A dispatcher that runs on the looper's thread.
     */
    fun createDispatcher(looper: Looper, name: String): MainCoroutineDispatcher =
        Handler(looper).asCoroutineDispatcher(name)
}

internal object DispatcherFactoryProvider {
    fun provide(): DispatcherFactory = DispatcherFactory()
}
