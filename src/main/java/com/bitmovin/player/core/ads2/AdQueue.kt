package com.bitmovin.player.core.ads2

/**
 * The queue of the ad break controller; each controller gets its own (AdBreakControllerFactory).
 * Nothing is queued through it yet.
 */
internal class AdQueue
