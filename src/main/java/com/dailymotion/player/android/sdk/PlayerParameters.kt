/*
 * Carries the settings used to create a player. The public options have defaults: Fit scaling,
 * unmuted, start at 0 and landscape fullscreen. The internal app name, environment URL and
 * query-string map start unset, default or empty, and can be filled after construction.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.utils.InternalApi

@InternalApi
class PlayerParameters(val customConfig: Map<String, String>? = null,
                       val scaleMode: ScaleMode = ScaleMode.Fit,
                       val mute: Boolean = false,
                       val startTime: Long = 0,
                       val loop: Boolean = false,
                       val allowAAID: Boolean = true,
                       val defaultFullscreenOrientation: Orientation = Orientation.Landscape) {
    internal var customAppName: String? = null
    internal var envUrl: EnvironmentUrl = Environment.Default
    internal val queryStringParameterMap: MutableMap<String, String> = mutableMapOf()
}
