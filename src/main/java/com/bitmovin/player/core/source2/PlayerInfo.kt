/*
 * Supplies player configuration, platform and device details, and licensing and timing constants
 * through ConfigService. Device info and framework name are computed once at construction, while
 * playlist options are the only mutable state, replaced through setPlaylistOptions.
 */
package com.bitmovin.player.core.source2

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.framework.FlutterDetector
import com.bitmovin.player.core.framework.ReactNativeDetector

internal class PlayerInfo(
    private val context: Context,
    private val playerConfig: PlayerConfig,
) : ConfigService {
    /**
     * Starts as default options until setPlaylistOptions replaces them.
     */
    private var playlistOptions: PlaylistOptions = PlaylistOptions()

    /**
     * Built once as device type and platform version joined by a colon, e.g. "tv:" followed by the
     * version.
     */
    private val deviceInfo: String = "${getDeviceType()}:${EnvironmentUtil.getPlatformVersion()}"

    /**
     * Wrapper checks come before plain detection, so a detected wrapper is never reported as
     * "other"; null when neither framework is detected.
     */
    private val frameworkName: String? = when {
        ReactNativeDetector.isBitmovinWrapper() -> "react-native-bitmovin"
        ReactNativeDetector.isDetected() -> "react-native-other"
        FlutterDetector.isBitmovinWrapper() -> "flutter-bitmovin"
        FlutterDetector.isDetected() -> "flutter-other"
        else -> null
    }

    override fun getPlayerConfig(): PlayerConfig {
        return playerConfig
    }

    override fun getPackageName(): String {
        return context.applicationContext.packageName
    }

    override fun getPlatformName(): String {
        return "android"
    }

    override fun getSdkVersion(): String {
        return "3.152.0"
    }

    /**
     * Reads through getPlayerConfig, so it always reflects the constructor's config.
     */
    override fun getMinTimeShiftBufferDepth(): Double {
        return getPlayerConfig().liveConfig.minTimeShiftBufferDepth
    }

    fun getDeviceType(): String {
        // The system feature check wins over UI mode; a missing UI mode service or any other mode
        // type yields "generic".
        return when {
            context.packageManager.hasSystemFeature("amazon.hardware.fire_tv") -> "firetv"
            else -> {
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
                when (uiModeManager?.currentModeType) {
                    Configuration.UI_MODE_TYPE_CAR -> {
                        "car"
                    }
                    Configuration.UI_MODE_TYPE_TELEVISION -> {
                        "tv"
                    }
                    Configuration.UI_MODE_TYPE_WATCH -> {
                        "watch"
                    }
                    else -> {
                        "generic"
                    }
                }
            }
        }
    }

    override fun getFrameworkName(): String? = frameworkName

    override fun getDeviceInfo(): String {
        return deviceInfo
    }

    override fun getLicensingUrl(): String {
        // A system property of that name overrides the built-in default.
        return System.getProperty("bitmovin.licensing.url", "https://licensing.example/licensing")
    }

    /**
     * Fixed values, not taken from playerConfig.
     */
    override fun getLicenseTimeoutSeconds(): Double {
        return 30.0
    }

    override fun getLicenseTimeoutMs(): Int {
        return 40000
    }

    override fun getRetryDelaySeconds(): Double {
        return 10.0
    }

    override fun getTimeShiftTolerance(): Double {
        return 2.0
    }

    override fun getPlaylistOptions(): PlaylistOptions {
        return playlistOptions
    }

    override fun setPlaylistOptions(playlistOptions: PlaylistOptions) {
        this.playlistOptions = playlistOptions
    }
}
