package com.dailymotion.player.android.sdk.utils

/** Marks the SDK's classes and members that the app may call. */
annotation class InternalApi
