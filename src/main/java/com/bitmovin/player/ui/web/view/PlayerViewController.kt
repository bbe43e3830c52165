package com.bitmovin.player.ui.web.view

import android.view.View
import com.bitmovin.player.api.Player

/**
 * What a player view shows the player through, following its host's lifecycle.
 */
interface PlayerViewController {
    val isReady: Boolean
    var player: Player?
    val view: View

    fun onStart()

    fun onResume() {
    }

    fun onPause() {
    }

    fun onStop()

    fun onDestroy()
}
