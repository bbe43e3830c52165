package com.dailymotion.player.android.sdk.timeout

/** How long a player's setup may take before it counts as failed. */
interface TimeOutPolicy {
    val setupTimeOutMillis: Long
}

class DefaultTimeOutPolicy : TimeOutPolicy {
    override val setupTimeOutMillis = 10_000L
}
