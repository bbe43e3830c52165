package com.dailymotion.player.android.sdk

/** Where the remote web player is served from. */
class EnvironmentUrl(val url: String)

object Environment {
    val Default = EnvironmentUrl("https://geo.dailymotion.com")
}
