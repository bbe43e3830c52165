package com.bitmovin.player.core.ads4

/**
 * Interface to play an ad break.
 */
internal interface AdBreakPlayback {

    /**
     * The current playout limit of the ad playback.
     */
    val remainingPlayoutLimit: Double?

    /**
     * Starts playing the [adBreakSession].
     * @param adBreakSession The [AdBreakSession] to play.
     * @return The result of the ad break playback as [AdBreakPlaybackResult].
     */
    suspend fun playAdBreak(adBreakSession: AdBreakSession): AdBreakPlaybackResult

    /**
     * Called when the ad break of the [session] starts.
     * @param session The [AdBreakSession] to play.
     */
    fun start(session: AdBreakSession) = Unit

    /**
     * Called when the ad break has finished.
     */
    fun finish() = Unit

    /**
     * Requests to skip the current ad within the ad break.
     *
     * @return True if the skip was successful, False if the skip was not possible.
     */
    fun skip(): Boolean

    /**
     * Pauses the ad playback.
     */
    fun pause()

    /**
     * Resumes the ad playback.
     */
    fun resume()

    /**
     * Stops the ad playback and releases all resources.
     */
    fun release()
}
