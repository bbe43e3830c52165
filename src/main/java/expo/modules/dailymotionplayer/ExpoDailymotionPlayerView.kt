/*
 * Hosts a Dailymotion PlayerView inside a full-size FrameLayout and keeps it in step with the
 * playerId and videoId props. The setters only store ids; syncPlayer then creates a player when
 * none exists, rebuilds it when the player id changed, or loads new content when only the video id
 * changed. Setup is asynchronous, so each createPlayer call captures a generation number, and its
 * listeners return early once release or a superseding attempt has moved that counter on. Playback
 * and fullscreen callbacks become onStateChange events, and setup failures are retried until the
 * limit is reached, after which onError fires.
 */
package expo.modules.dailymotionplayer

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.MapEventDispatcher
import expo.modules.kotlin.views.ExpoView
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ExpoDailymotionPlayerView(
  context: Context,
  appContext: AppContext,
) : ExpoView(context, appContext) {

  companion object {
    private const val TAG = "--ExpoDailymotionPlayer--"
    /**
     * Number of setup attempts before syncPlayer stops creating players; the count resets on a
     * playing event, on a successful setup or when either id actually changes.
     */
    private const val MAX_PLAYER_SETUP_RETRIES = 3
  }

  @Volatile
  private var dmPlayer: PlayerView? = null
  private val onStateChange by MapEventDispatcher()
  private val onError by MapEventDispatcher()

  @Volatile
  private var playerId = ""

  @Volatile
  private var videoId = ""

  private val disposed = AtomicBoolean(false)
  /**
   * Bumped on each creation and release, and when a finished setup is discarded; listeners compare
   * it with the value captured at their createPlayer call.
   */
  private val generation = AtomicInteger(0)
  /**
   * True while a createPlayer call awaits its setup callback; syncPlayer claims it with
   * compareAndSet before creating.
   */
  private val creating = AtomicBoolean(false)
  private val retryCount = AtomicInteger(0)

  /**
   * Ids the mounted player was built with and last loaded; syncPlayer compares the props against
   * these, and empty means nothing is mounted.
   */
  @Volatile
  private var lastUsedPlayerId = ""

  @Volatile
  private var lastUsedVideoId = ""
  private var playerContainerView: FrameLayout? = null
  /**
   * Posted from requestLayout to re-measure the view at its current size with exact specs.
   */
  private val measureAndLayout = Runnable {
    measure(
      View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
    )
    layout(left, top, right, bottom)
  }

  init {
    val layout = FrameLayout(context)
    layout.apply {
      layoutParams =
        LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT,
        )
    }
    playerContainerView = layout
    addView(layout)
  }

  /**
   * Does nothing until both ids are set. Example: with no player and retryCount at 2 one more
   * setup starts; at 3 nothing starts until an id changes.
   */
  fun syncPlayer() {
    if (disposed.get() || videoId.isEmpty() || playerId.isEmpty()) {
      return
    }

    val player = dmPlayer
    if (player == null) {
      if (retryCount.get() < MAX_PLAYER_SETUP_RETRIES && creating.compareAndSet(false, true)) {
        createPlayer()
      }
      return
    }

    // A changed player id is handled by tearing the player down and creating a new one, not by
    // reloading.
    if (playerId != lastUsedPlayerId) {
      releasePlayer()
      if (creating.compareAndSet(false, true)) {
        createPlayer()
      }
      return
    }

    // Same player id, so the existing player only loads the new video.
    if (videoId != lastUsedVideoId) {
      player.loadContent(videoId)
      lastUsedVideoId = videoId
    }
  }

  private fun createPlayer() {
    val currentGeneration = generation.incrementAndGet()
    val container = playerContainerView ?: run {
      creating.set(false)
      return
    }
    // Snapshot so the setup callbacks can tell whether playerId changed while setup was pending.
    val creationPlayerId = playerId
    try {
      Dailymotion.createPlayer(
        context,
        creationPlayerId,
        playerListener =
          object : PlayerListener {
            override fun onFullscreenRequested(playerDialogFragment: DialogFragment) {
              if (isDisposedOrStale(currentGeneration)) {
                return
              }
              super.onFullscreenRequested(playerDialogFragment)
              sendEvent("fullscreen_toggled", true)
              // The SDK's fullscreen dialog is shown only when the current activity is a
              // FragmentActivity, though the event is sent either way.
              appContext.currentActivity?.let { activity ->
                if (activity is FragmentActivity) {
                  playerDialogFragment.show(activity.supportFragmentManager, "dmPlayerFullscreenFragment")
                }
              }
            }

            override fun onFullscreenExit(playerView: PlayerView) {
              if (isDisposedOrStale(currentGeneration)) {
                return
              }
              super.onFullscreenExit(playerView)
              playerView.pause()
              sendEvent("fullscreen_toggled", false)
            }
          },
        videoListener =
          object : VideoListener {
            override fun onVideoEnd(playerView: PlayerView) {
              if (isDisposedOrStale(currentGeneration)) {
                return
              }
              super.onVideoEnd(playerView)
              sendEvent("ended")
            }

            override fun onVideoStart(playerView: PlayerView) {
              if (isDisposedOrStale(currentGeneration)) {
                return
              }
              super.onVideoStart(playerView)
              sendEvent("started")
            }

            override fun onVideoBuffering(playerView: PlayerView) {
              if (isDisposedOrStale(currentGeneration)) {
                return
              }
              super.onVideoBuffering(playerView)
              sendEvent("buffering")
            }

            override fun onVideoPause(playerView: PlayerView) {
              if (isDisposedOrStale(currentGeneration)) {
                return
              }
              super.onVideoPause(playerView)
              sendEvent("paused")
            }

            override fun onVideoPlaying(playerView: PlayerView) {
              if (isDisposedOrStale(currentGeneration)) {
                return
              }
              super.onVideoPlaying(playerView)
              // Playback proves setup worked, so later failures get the full retry budget again.
              retryCount.set(0)
              sendEvent("playing")
            }
          },
        playerSetupListener =
          object : Dailymotion.PlayerSetupListener {
            override fun onPlayerSetupFailed(error: PlayerError) {
              // Cleared before the stale check so a later syncPlayer can start a fresh attempt
              // even when this callback is ignored.
              creating.set(false)
              if (isDisposedOrStale(currentGeneration)) {
                return
              }
              val attempts = retryCount.incrementAndGet()
              // The id changed during setup, so this failure does not count against the new id and
              // syncPlayer starts over.
              if (creationPlayerId != playerId) {
                retryCount.set(0)
                syncPlayer()
                return
              }
              // Example: the third failure gives attempts 3 and sends the error; failures one and
              // two log and call syncPlayer, which still sees a count below 3.
              if (attempts >= MAX_PLAYER_SETUP_RETRIES) {
                val message = "Dailymotion player setup failed after $attempts attempts: ${error.message}"
                Log.e(TAG, message)
                sendErrorEvent(message)
                return
              }
              Log.w(TAG, "Dailymotion player setup failed, retrying ($attempts/$MAX_PLAYER_SETUP_RETRIES): ${error.message}")
              syncPlayer()
            }

            override fun onPlayerSetupSuccess(player: PlayerView) {
              creating.set(false)
              // A player finished for a disposed view or a superseded attempt is destroyed instead
              // of mounted.
              if (isDisposedOrStale(currentGeneration)) {
                destroyPlayer(player)
                return
              }
              retryCount.set(0)
              if (creationPlayerId != playerId) {
                // Makes this attempt's listeners stale before destroying the player, then
                // syncPlayer creates one for the new id.
                generation.incrementAndGet()
                destroyPlayer(player)
                syncPlayer()
                return
              }
              val targetVideoId = videoId
              // videoId was cleared while setup was pending, so the player is discarded; a later
              // syncPlayer with both ids creates again.
              if (targetVideoId.isEmpty()) {
                generation.incrementAndGet()
                destroyPlayer(player)
                return
              }
              val params =
                LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT,
                  LinearLayout.LayoutParams.MATCH_PARENT,
                )
              dmPlayer = player
              container.addView(player, params)
              player.loadContent(targetVideoId)
              // Recording the ids makes the next syncPlayer see no change and do nothing.
              lastUsedPlayerId = creationPlayerId
              lastUsedVideoId = targetVideoId
            }
          },
      )
    } catch (throwable: Throwable) {
      // A synchronous throw frees the creating flag without counting a retry, so the next
      // syncPlayer tries again.
      creating.set(false)
      if (!isDisposedOrStale(currentGeneration)) {
        val message = "Dailymotion player setup threw: ${throwable.message}"
        Log.e(TAG, message, throwable)
        sendErrorEvent(message)
      }
    }
  }

  /**
   * The counter resets only on a real change, so resending the same id after retries ran out does
   * not restart setup; syncPlayer must be called separately.
   */
  fun setVideoId(videoId: String) {
    if (this.videoId != videoId) {
      retryCount.set(0)
    }
    this.videoId = videoId
  }

  fun setPlayerId(playerId: String) {
    if (this.playerId != playerId) {
      retryCount.set(0)
    }
    this.playerId = playerId
  }

  /**
   * Events carry the current videoId prop, which can differ from the loaded video if the prop
   * changed since.
   */
  private fun sendEvent(
    name: String,
    isFullscreen: Boolean = false,
  ) {
    onStateChange(
      mapOf(
        "name" to name,
        "videoId" to videoId,
        "isFullscreen" to isFullscreen,
      ),
    )
  }

  private fun sendErrorEvent(message: String) {
    onError(
      mapOf(
        "message" to message,
        "videoId" to videoId,
        "playerId" to playerId,
      ),
    )
  }

  /**
   * Stale means the generation moved on since the callback's createPlayer call.
   */
  private fun isDisposedOrStale(currentGeneration: Int): Boolean = disposed.get() || generation.get() != currentGeneration

  private fun releasePlayer() {
    // Bumped first so callbacks from this player or a pending setup are ignored; the cleared ids
    // make the next sync start fresh.
    generation.incrementAndGet()
    creating.set(false)
    lastUsedPlayerId = ""
    lastUsedVideoId = ""

    val player = dmPlayer
    dmPlayer = null
    if (player == null) {
      return
    }
    try {
      // Removal and destruction errors are logged rather than thrown, so release always completes.
      playerContainerView?.removeView(player)
    } catch (throwable: Throwable) {
      Log.w(TAG, "Error while removing Dailymotion player from view hierarchy", throwable)
    }
    destroyPlayer(player)
  }

  private fun destroyPlayer(player: PlayerView) {
    try {
      player.destroy()
    } catch (throwable: Throwable) {
      Log.e(TAG, "Error while destroying Dailymotion player", throwable)
    }
  }

  fun dispose() {
    // Set first so syncPlayer returns early and every callback counts as stale; nothing clears it
    // again.
    disposed.set(true)
    creating.set(false)
    releasePlayer()
  }

  override fun requestLayout() {
    super.requestLayout()
    // Run an explicit measure and layout pass after every layout request.
    post(measureAndLayout)
  }
}
