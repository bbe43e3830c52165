/*
 * Ad observer registry whose addObserver appends by passing a new list to setObservers.
 */
package com.bitmovin.player.core.ads

internal interface AdObserverRegistry {
    val observers: List<AdObserver>
    fun setObservers(observers: List<AdObserver>)

    fun addObserver(observer: AdObserver) {
        setObservers(observers + observer)
    }
}
