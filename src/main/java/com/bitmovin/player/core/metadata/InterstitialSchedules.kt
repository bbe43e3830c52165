package com.bitmovin.player.core.metadata

/**
 * A source's interstitial schedules as the source scope builds them; only the dependency graph names them.
 */
internal interface InterstitialSchedules
