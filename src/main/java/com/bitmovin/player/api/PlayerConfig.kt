package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig

/**
 * Everything a player is created with. Without a key, the licence key is read from the app's
 * manifest.
 */
data class PlayerConfig(
    val key: String? = null,
    val styleConfig: StyleConfig = StyleConfig(),
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
    val licensingConfig: LicensingConfig = LicensingConfig(),
    val advertisingConfig: AdvertisingConfig = AdvertisingConfig(),
    val remoteControlConfig: RemoteControlConfig = RemoteControlConfig(),
    val adaptationConfig: AdaptationConfig = AdaptationConfig(),
    val networkConfig: NetworkConfig = NetworkConfig(),
    val liveConfig: LiveConfig = LiveConfig(),
    val tweaksConfig: TweaksConfig = TweaksConfig(),
    val bufferConfig: BufferConfig = BufferConfig(),
    val hlsConfig: HlsConfig = HlsConfig(),
)
