/*
 * Provides test doubles for the player and source interfaces. TestPlayer's state is plain vars
 * that the test sets, and play, pause, seek and timeShift append to calls in order. Events go
 * through the emitter it was built with, so a test that emits on that emitter reaches the player's
 * subscribers. Other methods do nothing, and reading playlist, ads or lowLatency throws.
 */
package com.bitmovin.player

import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.event.DefaultEventEmitter

/**
 * A player for the tests of the parts that only listen to a player and call it: its state is set
 * by the test, its calls are recorded, and the test emits its events.
 */
internal class TestPlayer(
    override var source: Source? = null,
    val emitter: DefaultEventEmitter = DefaultEventEmitter(Handler(Looper.getMainLooper())),
) : Player, com.bitmovin.player.api.event.EventEmitter by emitter {
    /**
     * Entries read like "seek 30.0", since a Double prints with its decimal part.
     */
    val calls = mutableListOf<String>()
    override var isPlaying = false
    override var isPaused = false
    override var isStalled = false
    override var isLive = false
    override var isAd = false
    override var isDestroyed = false
    override var currentTime = 0.0
    override var duration = 0.0
    override var timeShift = 0.0
    override var maxTimeShift = 0.0
    override var playbackTimeOffsetToAbsoluteTime = 0.0
    /**
     * Defaults are full volume and normal speed, with every time value at 0.
     */
    override var volume = 100
    /**
     * A throwing getter makes any code that reads the playlist fail the test at once.
     */
    override val playlist: PlaylistApi get() = throw UnsupportedOperationException()
    override var videoQuality: VideoQuality? = null
    override var audioQuality: AudioQuality? = null
    override var playbackSpeed = 1f
    override var droppedVideoFrames = 0
    override var currentVideoFrameRate = 0f
    override val ads: AdvertisingApi get() = throw UnsupportedOperationException()
    override val lowLatency: LowLatencyApi get() = throw UnsupportedOperationException()

    override fun play() {
        calls += "play"
    }

    override fun pause() {
        calls += "pause"
    }

    override fun seek(time: Double) {
        calls += "seek $time"
    }

    override fun timeShift(offset: Double) {
        calls += "timeShift $offset"
    }

    override fun mute() = Unit

    override fun load(sourceConfig: SourceConfig) = Unit

    override fun load(source: Source) = Unit

    override fun load(playlistConfig: PlaylistConfig) = Unit

    override fun preload() = Unit

    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) = Unit

    override fun unload() = Unit

    override fun destroy() = Unit

    override fun setSurface(surfaceHolder: SurfaceHolder?) = Unit
}

/**
 * A loaded source of [config] lasting [duration] seconds.
 */
internal class TestSource(
    override val config: SourceConfig,
    override val duration: Double = 120.0,
) : Source, com.bitmovin.player.api.event.EventEmitter by DefaultEventEmitter(Handler(Looper.getMainLooper())) {
    /**
     * Always loaded and active, so code under test sees a source that is ready.
     */
    override val loadingState = LoadingState.Loaded
    override val isActive = true
}
