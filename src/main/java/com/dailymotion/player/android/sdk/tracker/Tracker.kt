package com.dailymotion.player.android.sdk.tracker

/** The player's tracking events not yet sent. */
internal class Tracker {
    val events: MutableList<String> = mutableListOf()
}
