package com.bitmovin.player.core.ads

/**
 * An observer of the player's ads, registered in an [AdObserverRegistry].
 */
internal interface AdObserver
