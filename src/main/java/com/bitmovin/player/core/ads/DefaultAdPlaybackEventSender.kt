package com.bitmovin.player.core.ads

/**
 * The listener attached to the video ad player. No file names an event of the ad player that the
 * player passes on, so it keeps AdPlayerListener's no-op callbacks.
 */
internal class DefaultAdPlaybackEventSender : AdPlaybackEventSender
