package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.core.cast.RemoteControl
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.player.PlayerPlaybackApi
import com.bitmovin.player.core.source2.CastPlayer
import com.bitmovin.player.core.source2.PlaybackFacade
import kotlinx.coroutines.isActive

/**
 * Cast aware AdvertisingApi implementation.
 *
 * This class decides if all operations should be performed on the local or casting
 * player at runtime.
 *
 * It also covers whether or not the player is still active and falls back to the
 * limited advertising API when it is not.
 */
internal class CastAwareAdvertisingApi(
    private val localPlayer: PlaybackFacade,
    private val castingPlayer: CastPlayer?,
    private val remoteControl: RemoteControl?,
    private val limitedAdvertisingApi: AdvertisingApi,
    private val playbackSessionScope: CoroutineScopeProvider
) : AdvertisingApi {
    /**
     * Once the playback session scope is inactive, calls go to the limited API instead of a
     * player.
     */
    override fun getSchedule(): List<AdBreak> {
        return if (!playbackSessionScope.isActive) {
            limitedAdvertisingApi.schedule
        } else {
            activeAdvertisingHandler.adBreaks.filterIsInstance<AdBreak>()
        }
    }

    override fun schedule(adItem: AdItem) {
        if (!playbackSessionScope.isActive) {
            limitedAdvertisingApi.schedule(adItem)
        } else {
            activeAdvertisingHandler.scheduleAd(adItem)
        }
    }

    /**
     * Always set on the limited API, whatever the session or casting state.
     */
    override fun setViewGroup(viewGroup: ViewGroup?) {
        limitedAdvertisingApi.setViewGroup(viewGroup)
    }

    override fun skip() {
        if (!playbackSessionScope.isActive) {
            limitedAdvertisingApi.skip()
        } else {
            activeAdvertisingHandler.skipAd()
        }
    }

    /**
     * The casting player is used only when it and remote control both exist and casting is active.
     * Re-evaluated on each access, so a cast switch applies to the next call.
     */
    private val activeAdvertisingHandler: PlayerPlaybackApi
        get() = if (castingPlayer != null && remoteControl != null && remoteControl.isCasting) {
            castingPlayer
        } else {
            localPlayer
        }
}
