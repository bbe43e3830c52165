package com.bitmovin.player.core.ads

/**
 * Hears the events of the video ad player that it is attached to.
 */
internal interface AdPlaybackEventSender : AdPlayerListener
