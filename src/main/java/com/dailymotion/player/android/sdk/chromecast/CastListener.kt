package com.dailymotion.player.android.sdk.chromecast

/** Hears the cast extension's sessions; without the extension none is made. */
internal class CastListener
