package com.bitmovin.player.core.framework

/**
 * Whether the app runs in React Native, and whether through a wrapper of this player for it.
 */
internal object ReactNativeDetector {
    fun isDetected(): Boolean = isClassPresent("com.facebook.react.bridge.ReactContext")

    /**
     * No wrapper of this player for React Native is part of the app.
     */
    fun isBitmovinWrapper(): Boolean = false
}

/**
 * Whether the app runs in Flutter, and whether through a wrapper of this player for it.
 */
internal object FlutterDetector {
    fun isDetected(): Boolean = isClassPresent("io.flutter.embedding.engine.FlutterEngine")

    /**
     * No wrapper of this player for Flutter is part of the app.
     */
    fun isBitmovinWrapper(): Boolean = false
}

private fun isClassPresent(className: String): Boolean =
    runCatching { Class.forName(className, false, ReactNativeDetector::class.java.classLoader) }.isSuccess
