package com.bitmovin.player.base.internal.util

import android.os.Build

/**
 * Facts about the device the player runs on.
 */
object EnvironmentUtil {
    val buildSdkInt: Int
        get() = Build.VERSION.SDK_INT

    val modelName: String
        get() = Build.MODEL

    val deviceName: String
        get() = Build.DEVICE

    /**
     * The Android release, such as "15".
     */
    fun getPlatformVersion(): String = Build.VERSION.RELEASE
}
