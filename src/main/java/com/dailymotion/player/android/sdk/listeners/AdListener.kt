package com.dailymotion.player.android.sdk.listeners

/** Hears the player's ads; this app carries no ads extension, so nothing is reported to it. */
interface AdListener
