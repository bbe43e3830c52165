package com.bitmovin.player.core.hlsinterstitial

import com.bitmovin.player.base.internal.Disposable

/**
 * A source's service that hands the interstitials of its HLS playlists to the interstitial
 * scheduler while the source is active; disposed with the source.
 */
internal interface InterstitialsProcessingService2 : Disposable
