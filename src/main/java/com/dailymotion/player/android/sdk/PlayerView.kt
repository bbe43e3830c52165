/*
 * Hosts a web-based video player inside a FrameLayout and lets callers drive it through public
 * commands. A ContainerView stacks three layers: the player web view, the ad container and the
 * cast controls. Changing their order inside it decides which layer the user sees. Commands pass
 * through tryToPerformCommand, which drops them unless the web view is ready and the view has not
 * been destroyed. Commands are forwarded to the web view state as bridge events or raw JSON
 * messages, and play, pause and mute are also mirrored to the IMA ad container when it is enabled.
 * initialize starts setup on a main-thread coroutine, and destroy tears the web view state down
 * and blocks every later guarded command.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.cast.DependencyManager
import com.dailymotion.player.android.sdk.cast.controls.CastControlsView
import com.dailymotion.player.android.sdk.chromecast.CastListener
import com.dailymotion.player.android.sdk.chromecast.CastWrapper
import com.dailymotion.player.android.sdk.ima.ImaWrapper
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.tracker.Tracker
import com.dailymotion.player.android.sdk.utils.InternalApi
import com.dailymotion.player.android.sdk.webview.PlayerWebView
import com.dailymotion.player.android.sdk.webview.WebViewFactory
import com.dailymotion.player.android.sdk.webview.bridge.FullscreenToggleEvent
import com.dailymotion.player.android.sdk.webview.bridge.GetStateEvent
import com.dailymotion.player.android.sdk.webview.bridge.LoadContentEvent
import com.dailymotion.player.android.sdk.webview.bridge.LoopEvent
import com.dailymotion.player.android.sdk.webview.bridge.MuteEvent
import com.dailymotion.player.android.sdk.webview.bridge.PauseEvent
import com.dailymotion.player.android.sdk.webview.bridge.PlayEvent
import com.dailymotion.player.android.sdk.webview.bridge.SeekEvent
import com.dailymotion.player.android.sdk.webview.bridge.UnmuteEvent
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenState
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Layer order inside containerView matters because a ViewGroup draws later children on top, so the
 * last child is the visible layer.
 */
@InternalApi
class PlayerView(context: Context) : FrameLayout(context) {

    @InternalApi
    interface PlayerStateCallback {
        /**
         * Receives this view and the state from the player's reply; the state may be null.
         */
        fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState?)
    }

    internal var playerId: String? = null
    internal var videoId: String? = null
    /**
     * In this class the tracker is only touched in destroy, where its pending events are cleared.
     */
    internal var tracker: Tracker? = null
    /**
     * Replaced wholesale by registerContainerView; the getters below read the current instance, so
     * they follow that swap.
     */
    internal var containerView: ContainerView = ContainerView(context)
    /**
     * Set by registerAdContainerView; while null, play, pause and setMute skip the ad path and
     * only talk to the web view.
     */
    private var imaWrapper: ImaWrapper? = null
    /**
     * Built once per view; without the Cast SDK the wrapper gets a null manager and listener, and
     * the cast-mode methods and destroy check isCastSdkAvailable before using this field.
     */
    internal var castWrapper: CastWrapper = if (Dailymotion.isCastSdkAvailable()) {
        CastWrapper(
            _castManager = DependencyManager.createCastManager(context),
            _castListener = CastListener()
        )
    } else {
        CastWrapper(_castManager = null, _castListener = null)
    }
    /**
     * Starts false, so commands issued before readiness are logged and dropped, not queued;
     * isInFullscreen and isMuted also report false until it is set.
     */
    internal var isPlayerWebViewReady = AtomicBoolean(false)
    /**
     * One-way flag: only destroy sets it, and nothing in this class clears it.
     */
    private val isPlayerDestroyed = AtomicBoolean(false)
    /**
     * While true, the ad and web-view raise helpers refuse to reorder layers, so the cast controls
     * stay on top.
     */
    private val isInCastMode = AtomicBoolean(false)
    private var debugTag: String = ""

    init {
        // The hash-code string prefixes log lines so output from several PlayerView instances can
        // be told apart.
        debugTag = this.hashCode().toString()
        setBackgroundColor(Color.BLACK)
        containerView.setBackgroundColor(Color.BLACK)
        val params = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // The default container fills this view; registerContainerView later clears all children
        // and adds its replacement the same way.
        addView(containerView, params)
    }

    internal fun getPlayerWebView() = containerView.playerWebView

    internal val adContainerView
        get() = containerView.adContainerView

    internal val registeredCastControlsView
        get() = containerView.castControlsView

    internal fun isInFullscreen(): Boolean {
        if (!isPlayerWebViewReady.get()) return false
        return getPlayerWebView()?.state?.isFullscreen ?: false
    }

    internal fun isMuted(): Boolean {
        if (!isPlayerWebViewReady.get()) return false
        return getPlayerWebView()?.state?.isMuted ?: false
    }

    internal val webViewFactory = WebViewFactory()

    /**
     * The destroyed check runs first, so a destroyed view logs the destroyed warning even though
     * destroy also clears readiness. The block runs synchronously on the caller's thread.
     */
    internal fun tryToPerformCommand(block: () -> Unit) {
        if (isPlayerDestroyed.get()) {
            SdkLogger.w("Tried to perform command with a destroyed player. Ignoring command.", "dm_android_sdk")
            return
        }
        if (isPlayerWebViewReady.get()) {
            block()
        } else {
            SdkLogger.w("Tried to perform command before player is ready. Ignoring command.", "dm_android_sdk")
        }
    }

    internal fun bringAdContainerToFront() {
        SdkLogger.i("==> [$debugTag] bringAdContainerToFront", "dm_android_sdk")
        // The ad container goes to the top and the web view to index 0, the bottom, while the
        // other children keep their order. Example: [castControls, ad, web] becomes [castControls,
        // web, ad] after bringChildToFront, then [web, castControls, ad].
        if (!isInCastMode.get()) {
            SdkLogger.i("==> bringAdContainerViewToFront", "dm_android_sdk")
            containerView.adContainerView?.let { containerView.bringChildToFront(it) }
            SdkLogger.i("==> sendPlayerWebViewToBack", "dm_android_sdk")
            containerView.playerWebView?.let {
                containerView.removeView(it)
                containerView.addView(it, 0)
            }
        } else {
            SdkLogger.w("Tried to bring ad player to front while in cast mode.", "dm_android_sdk")
        }
    }

    internal fun bringPlayerWebViewToFront() {
        SdkLogger.i("==> [$debugTag] bringPlayerWebViewToFront", "dm_android_sdk")
        if (!isInCastMode.get()) {
            SdkLogger.i("==> bringPlayerWebViewToFront", "dm_android_sdk")
            // Only the web view moves; the ad container and cast controls keep their positions
            // beneath it.
            containerView.playerWebView?.let { containerView.bringChildToFront(it) }
        } else {
            SdkLogger.w("Tried to bring player to front while in cast mode.", "dm_android_sdk")
        }
    }

    internal fun bringCastControlsViewToFront() {
        SdkLogger.i("==> bringCastControlsViewToFront", "dm_android_sdk")
        // Unlike the other two raise helpers, this one is not gated by cast mode.
        containerView.castControlsView?.let { containerView.bringChildToFront(it) }
    }

    /**
     * Sends a fullscreen toggle request to the player.
     */
    internal fun triggerFullscreenRequestedEvent() {
        // This only asks the player to toggle fullscreen through a raw JSON message; the local
        // isFullscreen flag is not changed here.
        tryToPerformCommand {
            getPlayerWebView()?.let { playerWebView ->
                val message = JSONObject()
                message.put("event", "fullscreen_toggle_requested")
                playerWebView.state.sendMessage(message.toString())
            }
        }
    }

    internal fun enterCastMode() {
        // Returning early when already in cast mode keeps repeated calls from reshuffling the
        // layers.
        if (!Dailymotion.isCastSdkAvailable()) return
        if (isInCastMode.get()) return
        tryToPerformCommand {
            SdkLogger.i("==> bringCastControlsViewToFront", "dm_android_sdk")
            // Cast controls go on top and the web view to the bottom, leaving the ad container
            // between them. Example: [cast, ad, web] becomes [ad, web, cast] and then [web, ad,
            // cast].
            containerView.castControlsView?.let { containerView.bringChildToFront(it) }
            SdkLogger.i("==> sendPlayerWebViewToBack", "dm_android_sdk")
            containerView.playerWebView?.let {
                containerView.removeView(it)
                containerView.addView(it, 0)
            }
            // The flag is set inside the guarded block, so if the player is not ready, cast mode
            // stays off.
            isInCastMode.set(true)
        }
    }

    internal fun exitCastMode() {
        if (!Dailymotion.isCastSdkAvailable()) return
        if (!isInCastMode.get()) return
        SdkLogger.i("==> [$debugTag] exitCastMode", "dm_android_sdk")
        tryToPerformCommand {
            SdkLogger.i("==> bringPlayerWebViewToFront", "dm_android_sdk")
            // Only the web view is raised; the cast controls stay just below it until another
            // layer is raised.
            containerView.playerWebView?.let { containerView.bringChildToFront(it) }
            isInCastMode.set(false)
        }
    }

    /**
     * Moves the web view out of any current parent and appends it to the container, so it becomes
     * the top layer. A non-ViewGroup parent leaves it unregistered.
     */
    internal fun registerPlayerWebView(playerWebView: PlayerWebView) {
        val parent = playerWebView.parent
        if (parent == null) {
            containerView.addView(playerWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            containerView.playerWebView = playerWebView
            return
        }
        if (parent is ViewGroup) {
            parent.removeView(playerWebView)
            containerView.addView(playerWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            containerView.playerWebView = playerWebView
        }
    }

    /**
     * Removes every child of this view, including the previous container. The previous container's
     * children are not carried over, so anything registered in it stays with it.
     */
    internal fun registerContainerView(containerView: ContainerView) {
        val parent = containerView.parent
        if (parent == null) {
            removeAllViews()
            addView(containerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            this.containerView = containerView
            return
        }
        if (parent is ViewGroup) {
            parent.removeView(containerView)
            removeAllViews()
            addView(containerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            this.containerView = containerView
        }
    }

    /**
     * The cast controls are inserted at index 0 (the bottom), and the web view is then raised so
     * the player stays visible until enterCastMode. The raise runs even when the controls could
     * not be placed.
     */
    internal fun registerCastControlsView(castControlsView: CastControlsView) {
        val parent = castControlsView.parent
        if (parent == null) {
            containerView.addView(castControlsView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            containerView.castControlsView = castControlsView
        } else if (parent is ViewGroup) {
            parent.removeView(castControlsView)
            containerView.addView(castControlsView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            containerView.castControlsView = castControlsView
        }
        SdkLogger.i("==> bringPlayerWebViewToFront", "dm_android_sdk")
        containerView.playerWebView?.let { containerView.bringChildToFront(it) }
    }

    /**
     * The ad container is also inserted at the bottom. The early return for a non-ViewGroup parent
     * keeps the previous imaWrapper.
     */
    internal fun registerAdContainerView(adContainerView: AdContainerView, imaWrapper: ImaWrapper) {
        val parent = adContainerView.parent
        if (parent == null) {
            containerView.addView(adContainerView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            containerView.adContainerView = adContainerView
        } else {
            if (parent !is ViewGroup) return
            parent.removeView(adContainerView)
            containerView.addView(adContainerView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            containerView.adContainerView = adContainerView
        }
        this.imaWrapper = imaWrapper
    }

    /******************************/
    /****** CONTROLS COMMANDS *****/
    /******************************/

    fun play() {
        tryToPerformCommand {
            // When IMA is enabled, the ad container is raised through the wrapper's weak
            // PlayerView reference and ads resume. If that reference was collected, the call is
            // skipped. PlayEvent is sent either way.
            imaWrapper?.let { imaWrapper ->
                if (imaWrapper.isEnabled) {
                    imaWrapper.playerViewReference.get()?.bringAdContainerToFrontIfNeeded()
                    imaWrapper.adContainerViewReference.get()?.resume()
                }
            }
            getPlayerWebView()?.state?.bridge?.send(PlayEvent())
        }
    }

    fun pause() {
        tryToPerformCommand {
            imaWrapper?.let { imaWrapper ->
                if (imaWrapper.isEnabled) {
                    // Pausing goes through the wrapper itself rather than the ad container.
                    imaWrapper.pause()
                }
            }
            getPlayerWebView()?.state?.bridge?.send(PauseEvent())
        }
    }

    fun seekTo(seekTo: Long) {
        tryToPerformCommand {
            // The position is passed to SeekEvent without clamping or validation here.
            getPlayerWebView()?.state?.bridge?.send(SeekEvent(seekTo))
        }
    }

    fun loadContent(videoId: String? = null, playlistId: String? = null, startTime: Long? = null) {
        tryToPerformCommand {
            // All three arguments are optional and are forwarded as they are, nulls included.
            getPlayerWebView()?.state?.bridge?.send(LoadContentEvent(videoId, playlistId, startTime))
        }
    }

    fun setQuality(wantedQuality: String) {
        tryToPerformCommand {
            // This group of setters calls PlayerWebView methods instead of sending bridge events
            // directly.
            getPlayerWebView()?.setQuality(wantedQuality)
        }
    }

    fun setPlaybackSpeed(playbackSpeed: Double) {
        tryToPerformCommand {
            getPlayerWebView()?.setPlaybackSpeed(playbackSpeed)
        }
    }

    fun setSubtitles(wantedSubtitle: String) {
        tryToPerformCommand {
            getPlayerWebView()?.setSubtitles(wantedSubtitle)
        }
    }

    fun setCustomConfig(customConfig: Map<String, String>) {
        tryToPerformCommand {
            getPlayerWebView()?.setCustomConfig(customConfig)
        }
    }

    fun setMute(mute: Boolean) {
        tryToPerformCommand {
            // The mute state is mirrored to the ad container only when IMA is enabled; the
            // matching event always goes to the web view.
            if (mute) {
                imaWrapper?.let { imaWrapper ->
                    if (imaWrapper.isEnabled) {
                        imaWrapper.adContainerViewReference.get()?.mute()
                    }
                }
                getPlayerWebView()?.state?.bridge?.send(MuteEvent())
            } else {
                imaWrapper?.let { imaWrapper ->
                    if (imaWrapper.isEnabled) {
                        imaWrapper.adContainerViewReference.get()?.unMute()
                    }
                }
                getPlayerWebView()?.state?.bridge?.send(UnmuteEvent())
            }
        }
    }

    fun shouldLoop(shouldLoop: Boolean) {
        tryToPerformCommand {
            getPlayerWebView()?.state?.bridge?.send(LoopEvent(shouldLoop))
        }
    }

    fun setScaleMode(wantedScaleMode: String) {
        tryToPerformCommand {
            getPlayerWebView()?.setScaleMode(wantedScaleMode)
        }
    }

    fun setFullscreen(fullscreen: Boolean, orientation: Orientation = Orientation.Landscape) {
        tryToPerformCommand {
            val currentPlayerWebView = getPlayerWebView()
            // This acts only when the request differs from the current state. Example:
            // isFullscreen false with fullscreen true sends the toggle; with isFullscreen already
            // true nothing happens and the orientation is not stored. The orientation goes into
            // the shared FullscreenState before the request is sent.
            if (currentPlayerWebView != null && currentPlayerWebView.state.isFullscreen != fullscreen) {
                FullscreenState.orientation = orientation
                getPlayerWebView()?.let { playerWebView ->
                    val message = JSONObject()
                    message.put("event", "fullscreen_toggle_requested")
                    playerWebView.state.sendMessage(message.toString())
                }
            }
        }
    }

    fun destroy() {
        // destroy is not routed through tryToPerformCommand, so it runs even before readiness.
        // Mute and pause are sent while the bridge still holds its web view. Then every reference
        // in state is cleaned and nulled, the page is blanked, the container is emptied and the
        // web view is destroyed. The flags are flipped last.
        getPlayerWebView()?.let { playerWebView ->
            SdkLogger.i("[$debugTag] Destroying PlayerView ...", "dm_android_sdk")
            playerWebView.state.bridge.send(MuteEvent())
            playerWebView.state.bridge.send(PauseEvent())
            val state = playerWebView.state
            state.webViewCleaner.clean(state.webView)
            state.bridge.webViewReference = WeakReference(null)
            state.castWrapper?.release()
            state.castWrapper = null
            state.playerView = null
            state.playerListener = null
            state.videoListener = null
            state.webView = null
            state.adListener = null
            state.imaWrapper = null
            state.tracker = null
            state.playerSetupListener = null
            playerWebView.loadUrl("about:blank")
            containerView.removeAllViews()
            containerView.playerWebView = null
            containerView.adContainerView = null
            playerWebView.destroy()
            isPlayerWebViewReady.set(false)
            isPlayerDestroyed.set(true)
            SdkLogger.i("[$debugTag] Destroyed PlayerView SUCCESS", "dm_android_sdk")
        }
        // This releases the castWrapper field, which is separate from the state's castWrapper
        // released above.
        if (Dailymotion.isCastSdkAvailable()) {
            castWrapper.release()
        }
        // Tracker events are cleared even when there was no web view to tear down.
        tracker?.events?.clear()
    }

    fun getState(callback: PlayerStateCallback) {
        tryToPerformCommand {
            getPlayerWebView()?.let { playerWebView ->
                val playerStateBlock = { playerView: PlayerView, playerState: PlayerEvent.PlayerState? ->
                    callback.onPlayerStateReceived(playerView, playerState)
                }
                val state = playerWebView.state
                // Assigning the block replaces any earlier one, so a second call made before a
                // reply overwrites the first callback.
                state.playerStateBlock = playerStateBlock
                state.bridge.send(GetStateEvent())
            }
        }
    }

    fun updateParams(playerParameters: PlayerParameters) {
        tryToPerformCommand {
            getPlayerWebView()?.let { playerWebView ->
                val customConfig = playerParameters.customConfig
                // customConfig is applied only when it is non-null. Mute, scale mode and loop are
                // always sent, so each call pushes the values carried by playerParameters whether
                // or not they changed.
                if (customConfig != null) {
                    playerWebView.setCustomConfig(customConfig)
                }
                if (playerParameters.mute) {
                    playerWebView.state.bridge.send(MuteEvent())
                } else {
                    playerWebView.state.bridge.send(UnmuteEvent())
                }
                playerWebView.setScaleMode(playerParameters.scaleMode.stringValue)
                playerWebView.state.bridge.send(LoopEvent(playerParameters.loop))
            }
        }
    }

    fun notifyFullscreenChanged() {
        tryToPerformCommand {
            getPlayerWebView()?.let { playerWebView ->
                val state = playerWebView.state
                // This flips the local flag, so each call must match one real change. Two calls in
                // a row go false, then true, then false.
                state.isFullscreen = !state.isFullscreen
                state.bridge.send(FullscreenToggleEvent())
            }
        }
    }

    fun bringAdContainerToFrontIfNeeded() {
        // The last child is the top layer, so nothing happens when the ad container is already on
        // top. This method is not guarded and expects at least one child, because last() throws on
        // an empty sequence.
        if (containerView.children.last() != adContainerView) {
            SdkLogger.i("==> bringAdContainerViewToFront", "dm_android_sdk")
            containerView.adContainerView?.let { containerView.bringChildToFront(it) }
        }
    }

    internal fun initialize(
        playerId: String,
        videoId: String? = null,
        playlistId: String? = null,
        playerParameters: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: Dailymotion.PlayerSetupListener,
    ) {
        val debugTag = this.hashCode().toString()
        // initialize returns immediately; initializePlayer runs later on the main dispatcher in a
        // fresh scope that nothing in this view cancels.
        CoroutineScope(Dispatchers.Main).launch {
            initializePlayer(
                this@PlayerView,
                playerId = playerId,
                videoId = videoId,
                debugTag = debugTag,
                playlistId = playlistId,
                playerParameters = playerParameters,
                playerListener = playerListener,
                videoListener = videoListener,
                adListener = adListener,
                playerSetupListener = playerSetupListener
            )
        }
    }
}
