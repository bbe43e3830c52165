package com.dailymotion.player.android.sdk

/** The kinds of SDK messages that are logged; None silences all, All allows errors and warnings. */
enum class LogLevel { None, All, Error, Warning }
