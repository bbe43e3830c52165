package com.dailymotion.player.android.sdk

/** The screen orientation the player takes in fullscreen. */
enum class Orientation { Landscape }
