/*
 * Tests the ad loading path built on ImaTestPlayer. A CompositeAdLoader sends each AdPlaybackState
 * to the loader registered for its origin: Bitmovin sources go to a recording loader, and IMA
 * sources go to an IMA loader from the test player's ads manager. Events flow through the player's
 * emitter into player.events, and the main looper is idled after loading so that queued work runs
 * before the asserts. The tests check routing and the events of a failed load, content being
 * paused and resumed around a failed IMA request, and content-player events reaching the IMA SDK
 * callbacks.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdErrorEmitter
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads.CompositeAdLoader
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.player.ImaVideoAdPlayer
import com.bitmovin.player.core.sourcestate.action.PlaybackStateAction
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class ImaAdsTest {
    private val player = ImaTestPlayer()
    private val vastLoads = mutableListOf<String>()
    /**
     * The handler gets the called method's name and arguments; on loadAd it records the tag of the
     * state's first source, and it returns null for every call.
     */
    private val vastLoader = fake<AdLoader> { name, args ->
        if (name == "loadAd") vastLoads.add((args[0] as AdPlaybackState).adItemFlow.value.sources.first().tag)
        null
    }
    private val adLoader = CompositeAdLoader(
        mapOf(
            AdSourceOrigin.Bitmovin to vastLoader,
            AdSourceOrigin.Ima to player.imaAdsManager.createAdsManager(player.videoAdPlayer),
        ),
        player.emitter,
    ).apply { setListener(AdErrorEmitter(player.emitter)) }

    /**
     * Builds an IMA ad break at position "10" from the given sources.
     */
    private fun imaItem(vararg sources: AdSourceConfig) = player.imaAdsManager.createAdBreak(InternalAdItem(sources.toList(), "10"))

    @Test
    fun theCompositeLoaderPicksTheLoaderOfTheSourceAndAFailedLoadGivesTheAdErrorWithTheAdsData() {
        adLoader.loadAd(AdPlaybackState(InternalAdItem(listOf(AdSourceConfig.BitmovinAdSource("http://127.0.0.1/vast.xml"))), AdSourceOrigin.Bitmovin, fake()))
        // loadWithBitmovin makes this IMA source go to the Bitmovin loader, which is why its tag
        // shows up in vastLoads.
        adLoader.loadAd(imaItem(AdSourceConfig.ImaAdSource("http://127.0.0.1/by-bitmovin.xml", loadWithBitmovin = true)))
        // Two IMA sources form a waterfall: the first failure raises a warning that names the
        // fallback, and when the fallback fails too, the item ends in ERROR with a single AdError.
        val item = imaItem(AdSourceConfig.ImaAdSource("http://127.0.0.1/first.xml"), AdSourceConfig.ImaAdSource("http://127.0.0.1/fallback.xml"))
        adLoader.loadAd(item)
        player.idle()

        assertEquals(listOf("http://127.0.0.1/vast.xml", "http://127.0.0.1/by-bitmovin.xml"), vastLoads)
        assertEquals(AdItemState.ERROR, item.status)
        assertEquals(
            listOf("Failed to load ad, try waterfalling: http://127.0.0.1/fallback.xml"),
            player.events.filterIsInstance<PlayerEvent.Warning>().filter { it.code == PlayerWarningCode.AdvertisingGeneral }.map { it.message },
        )
        val error = player.events.filterIsInstance<PlayerEvent.AdError>().single()
        // The error carries the IMA request-failure code, both sources of the item, its position
        // "10" and the item's current ad break as config.
        assertEquals(AdError.AdErrorCode.FAILED_TO_REQUEST_ADS.errorNumber, error.code)
        assertEquals(listOf("http://127.0.0.1/first.xml", "http://127.0.0.1/fallback.xml"), error.adItem!!.sources.map { it.tag })
        assertEquals("10", error.adItem!!.position)
        assertEquals(item.adBreakFlow.value, error.adConfig)
    }

    @Test
    fun anImaAdRequestEndsInTheAdErrorAndTheContentGoesOn() {
        // Content is playing first, so the test can see it paused for the ad and then restored.
        player.store.dispatch(PlaybackStateAction(PlaybackState.Playing))
        val imaAdPlayer = player.imaAdsManager.createAdPlayer(player.videoAdPlayer)
        val item = imaItem(AdSourceConfig.ImaAdSource("http://127.0.0.1/ima.xml"))

        // Loading on the IMA ad player pauses the content, clears playWhenReady and marks an ad as
        // playing.
        imaAdPlayer.loadAd(item)
        player.idle()
        assertEquals(PlaybackState.Paused, player.store.playbackState.status.value)
        assertEquals(false, player.store.playbackState.playWhenReady.value)
        assertEquals(true, imaAdPlayer.isAd())

        // The composite loader then loads the same item, the request fails, and the content is
        // restored.
        adLoader.loadAd(item)
        player.idle()

        // The event order shows that play is resumed only after the AdError.
        assertEquals(
            listOf("AdManifestLoad", "AdError", "Play"),
            player.events.filter { it is PlayerEvent.AdManifestLoad || it is PlayerEvent.AdError || it is PlayerEvent.Play }.map { it.javaClass.simpleName },
        )
        assertEquals(PlaybackState.Play, player.store.playbackState.status.value)
        assertEquals(true, player.store.playbackState.playWhenReady.value)
        assertEquals(false, imaAdPlayer.isAd())
    }

    @Test
    fun theImaSdkHearsTheAdPlayersEventsUntilItRemovesItsCallback() {
        // Stores the handler of each on call under its event class; getDuration answers 8.0 and
        // every other call answers null.
        val handlers = mutableMapOf<KClass<*>, (Any) -> Unit>()
        @Suppress("UNCHECKED_CAST")
        val adPlayer = AdPlayer(fake<Player> { name, args ->
            if (name == "on" && args[0] is KClass<*>) handlers[args[0] as KClass<*>] = args[1] as (Any) -> Unit
            if (name == "getDuration") 8.0 else null
        })
        val heard = mutableListOf<String>()
        val sdkCallback = fake<VideoAdPlayer.VideoAdPlayerCallback> { name, _ -> heard.add(name) }
        // The ImaVideoAdPlayer under test sits over that AdPlayer and forwards its events to the
        // SDK callbacks.
        val videoAdPlayer = ImaVideoAdPlayer(adPlayer, ImaPlaybackObserver(player.store, player.scope, player.playerConfig)) { }
        videoAdPlayer.loadAd(AdMediaInfo("http://127.0.0.1/ad.mp4"), fake())
        // The callback records the name of each of its methods that gets called.
        videoAdPlayer.addCallback(sdkCallback)
        fun send(event: PlayerEvent) = handlers.getValue(event::class)(event)

        // Playing maps to onPlay, TimeChanged to onAdProgress and Paused to onPause; a Playing
        // after a pause maps to onResume, Error to onError and PlaybackFinished to onEnded.
        listOf(PlayerEvent.Playing(0.0), PlayerEvent.TimeChanged(1.0), PlayerEvent.Paused(), PlayerEvent.Playing(1.0),
            PlayerEvent.Error(PlayerErrorCode.General, "decoder"), PlayerEvent.PlaybackFinished()).forEach(::send)
        assertEquals(listOf("onPlay", "onAdProgress", "onPause", "onResume", "onError", "onEnded"), heard)

        // After removal a Playing event reaches no callback, so the count stays at 6.
        videoAdPlayer.removeCallback(sdkCallback)
        send(PlayerEvent.Playing(2.0))
        assertEquals(6, heard.size)
    }
}
