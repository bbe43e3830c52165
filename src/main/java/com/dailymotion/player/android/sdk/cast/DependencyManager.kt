package com.dailymotion.player.android.sdk.cast

import android.content.Context

/** Makes the cast extension's parts; without the extension there is no cast manager. */
internal object DependencyManager {
    fun createCastManager(context: Context): Any? = null
}
