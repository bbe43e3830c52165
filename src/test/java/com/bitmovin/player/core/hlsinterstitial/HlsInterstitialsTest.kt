/*
 * Runs the HLS interstitial pipeline against a local VastServer, from a live window's manifest to
 * loaded ad breaks. InterstitialsProcessingService reads the interstitials from the source store's
 * window information and hands them to InterstitialHandler. The handler asks the fake AdsAdapter
 * for an AdPlaybackState per item, and that fake resolves each item through
 * DefaultInterstitialAdSourceFactory and starts loading it with the factory's fetcher. The fetcher
 * gets asset lists through HlsAssetListLoader and reports failures to the AdBreakListener. The
 * test polls the main looper until loading settles, then checks the schedule, the assets and the
 * one expected error.
 */
package com.bitmovin.player.core.hlsinterstitial

import android.net.Uri
import android.os.Looper
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Player
import com.bitmovin.media3.exoplayer.hls.HlsManifest
import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.ads.AdBreakListener
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdsAdapter
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.http.playerDataSourceFactoryCreator
import com.bitmovin.player.core.interstitial.DefaultInterstitialAdSourceFactory
import com.bitmovin.player.core.interstitial.HlsAssetListLoader
import com.bitmovin.player.core.interstitial.InterstitialBitmovinAdBreak
import com.bitmovin.player.core.interstitial.InterstitialErrorCode
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.DefaultSourceStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.SourceAction.WindowInformationAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.timeline.LiveWindowInformation2
import com.bitmovin.player.core.timeline.StreamManifest
import com.bitmovin.vastclient.VastServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HlsInterstitialsTest {
    /**
     * Serves the documents registered by path during the test; it is closed after each test.
     */
    private val server = VastServer()
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}

    @After
    fun stop() = server.close()

    // The window starts at 1,000 s (Unix time); times are in microseconds.
    private fun interstitial(id: String, startS: Long, assetList: String? = null, asset: String? = null, cue: List<String> = emptyList()) =
        HlsMediaPlaylist.Interstitial(
            id, asset?.let { Uri.parse(server.url + it) }, assetList?.let { Uri.parse(server.url + it) },
            (1_000 + startS) * 1_000_000, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET, cue, C.TIME_UNSET, C.TIME_UNSET,
            listOf("SKIP"), emptyList(),
        )

    @Test
    fun interstitialCuesBecomeScheduledBreaksWithTheirAssetListsAds() {
        // Two assets of 15 s and 10 s, which give the middle break two ads and 25 s in total.
        server.documents["/list.json"] = """{"ASSETS": [{"URI": "${server.url}/a.m3u8", "DURATION": 15.0}, {"URI": "${server.url}/b.m3u8", "DURATION": 10.0}]}"""
        // Three interstitials at 0, 10 and 20 s after the window start: a direct asset marked PRE,
        // an asset list that exists, and one that was never registered with the server.
        val playlist = HlsMediaPlaylist(
            emptyList(),
            listOf(
                interstitial("pre", 0, asset = "/pre.m3u8", cue = listOf("PRE")),
                interstitial("mid", 10, assetList = "/list.json"),
                interstitial("broken", 20, assetList = "/missing.json"),
            ),
        )
        val playerStore = DefaultPlayerStore().apply {
            // A playlist holding only "s", which is also the active source.
            addState(PlaylistState::class, null, PlaylistState(PlaylistProperty(listOf("s")), PlaylistProperty("s"), PlaylistProperty(false), PlaylistProperty(false)))
        }
        val store = DefaultSourceStore(playerStore, SourceState("s"))
        val manifest = StreamManifest.HlsManifestValue(HlsManifest(playlist))
        // Window information carrying the manifest, from which the service takes the
        // interstitials.
        store.dispatch(WindowInformationAction("s", LiveWindowInformation2(1_000_000, 0, 0, false, 60_000, null, manifest, 60_000, 0, null)))

        val emitter = fake<EventEmitter2>()
        // Answers getDuration with 60.0 and any other call with null.
        val duration = fake<LiveSynchronizer> { name, _ -> if (name == "getDuration") 60.0 else null }
        val assetLists = HlsAssetListLoader(playerDataSourceFactoryCreator(RuntimeEnvironment.getApplication()), emitter)
        val adSources = DefaultInterstitialAdSourceFactory(scope, duration, emitter, assetLists, PlayerConfig(), fake())
        val loader = adSources.getFetcher()
        val errors = mutableListOf<Pair<String?, Int>>()
        // Records the break id and error code of each reported failure.
        loader.setListener(AdBreakListener { state, code, _, _ -> errors.add(state?.adBreakFlow?.value?.id to code) })
        val scheduled = mutableListOf<AdPlaybackState>()
        // Each getAdPlaybackState call resolves the item, records the result and starts loading it
        // at once.
        val ads = fake<AdsAdapter> { name, args ->
            if (name == "getAdPlaybackState") {
                adSources.resolve(args[0] as InternalAdItem).also { scheduled.add(it); loader.loadAd(it) }
            } else {
                null
            }
        }
        // The engine reports Player.STATE_READY whenever its playback state is requested.
        val engine = fake<ExoPlayerAdapter> { name, _ -> if (name == "getPlaybackState") Player.STATE_READY else null }

        // Not kept in a variable; the test relies on constructing it to start processing the
        // store's window information.
        InterstitialsProcessingService("s", scope, store, engine, PlayerConfig(), InterstitialHandler(ads, scope))
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 100 rounds of running main-looper tasks. Each round pauses 50 ms while no error
        // has arrived or a break other than broken is not yet LOADED; once both hold, the
        // remaining rounds run without pausing.
        repeat(100) {
            looper.idle()
            if (errors.isEmpty() || scheduled.any { it.status != AdItemState.LOADED && it.adBreakFlow.value.id != "broken" }) Thread.sleep(50)
        }

        // The PRE cue gives position "pre", and the others use their offset in seconds, e.g. mid
        // at (1,000 + 10) × 1,000,000 µs becomes "10.0".
        assertEquals(listOf("pre", "10.0", "20.0"), scheduled.map { it.adItemFlow.value.position })
        // Schedule times are relative to the window start: 0, 10 and 20 s.
        assertEquals(listOf(0.0, 10.0, 20.0), scheduled.map { it.adBreakFlow.value.scheduleTime })
        // Only the first two breaks are taken; as? yields null for a break of any other type.
        val (pre, mid) = scheduled.map { it.adBreakFlow.value as? InterstitialBitmovinAdBreak }
        assertEquals(listOf("${server.url}/pre.m3u8"), pre!!.ads.map { it.mediaFileUrl })
        assertEquals(listOf("${server.url}/a.m3u8", "${server.url}/b.m3u8"), mid!!.ads.map { it.mediaFileUrl })
        assertEquals(listOf(15.0, 10.0), mid.ads.map { it.duration })
        // A restricted (SKIP) interstitial's break is the sum of its assets, with no skip offset.
        assertEquals(25.0, mid.replaceContentDuration!!, 0.0)
        assertEquals(listOf<Double?>(null, null), mid.ads.map { it.skippableAfter })
        // Only broken fails, with the network error code, because /missing.json was never
        // registered.
        assertEquals(listOf("broken" to InterstitialErrorCode.NetworkError.code), errors)
        // The failed break stays LOADING rather than LOADED.
        assertEquals(AdItemState.LOADING, scheduled[2].status)
    }
}
