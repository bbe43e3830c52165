package com.dailymotion.player.android.sdk.listeners

import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.PlayerView

/** Hears the player ask for fullscreen and leave it. */
interface PlayerListener {
    fun onFullscreenRequested(playerDialogFragment: DialogFragment) {}

    fun onFullscreenExit(playerView: PlayerView) {}
}
