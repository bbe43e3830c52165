package com.dailymotion.player.android.sdk.webview.error

/** Why a player could not be set up. */
class PlayerError(val message: String)
