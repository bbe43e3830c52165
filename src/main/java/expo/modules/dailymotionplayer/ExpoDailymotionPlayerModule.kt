/*
 * Exposes the player view to JavaScript with two string props and two events. Prop setters hand
 * values to the view, syncPlayer runs after each prop update, and dispose runs when the view is
 * destroyed.
 */
package expo.modules.dailymotionplayer

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.kotlin.views.decorators.UseCSSProps

class ExpoDailymotionPlayerModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("ExpoDailymotionPlayer")

    View(ExpoDailymotionPlayerView::class) {
      UseCSSProps()
      Events(
        "onStateChange",
        "onError",
      )
      Prop("videoId") { view: ExpoDailymotionPlayerView, videoId: String ->
        view.setVideoId(videoId)
      }
      Prop("playerId") { view: ExpoDailymotionPlayerView, playerId: String ->
        view.setPlayerId(playerId)
      }
      // Runs after the whole prop update is applied, so a change to both ids reaches the player in
      // one sync.
      OnViewDidUpdateProps { view ->
        view.syncPlayer()
      }
      OnViewDestroys { view ->
        view.dispose()
      }
    }
  }
}
