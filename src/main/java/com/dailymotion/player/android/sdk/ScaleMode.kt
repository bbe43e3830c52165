package com.dailymotion.player.android.sdk

/** How the video fills the player, by the name the web player knows it by. */
enum class ScaleMode(val stringValue: String) { Fit("fit") }
