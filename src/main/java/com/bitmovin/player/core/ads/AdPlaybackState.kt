/*
 * Tracks the changing state of one ad break. The ad break and the ad item are held in state flows
 * that others can observe. Status and active are plain properties that notify their own listener
 * sets, but only when the value actually changes. The ad index only moves forward through the
 * item's sources. applyTimeOffset recomputes the schedule position from the current ad item only
 * when the offset differs from the stored one, so repeating the same offset returns the cached
 * value.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.util.MimeTypeUtil
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.TrackedAdBreak
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CopyOnWriteArraySet

/**
 * State of a single ad break: its ad item, load status, current ad index and listeners.
 */
internal class AdPlaybackState(
    adItem: InternalAdItem,
    val adHandler: AdSourceOrigin,
    adBreak: TrackedAdBreak
) {
    /**
     * Exposed read-only through adBreakFlow, which AdScheduleController combines across all states
     * to build the public ad break list.
     */
    private val mutableAdBreak = MutableStateFlow(adBreak)
    val adBreakFlow = mutableAdBreak.asStateFlow()

    private val mutableAdItem = MutableStateFlow(adItem)
    val adItemFlow: StateFlow<InternalAdItem> = mutableAdItem

    var status: AdItemState = AdItemState.NOT_LOADED
        set(value) {
            // Comparing first means that setting the same status twice fires no callback;
            // listeners receive both this instance and the new value.
            if (field != value) {
                field = value

                statusListeners.forEach {
                    it.onStatusChanged(adPlaybackState = this, adItemState = value)
                }
            }
        }

    var active: Boolean = false
        set(value) {
            // Uses the same change-only rule as status, but notifies the VMAP listener set.
            if (field != value) {
                field = value

                vmapListeners.forEach {
                    it.onActiveChanged(adPlaybackState = this, isActive = value)
                }
            }
        }

    var prepared: Boolean = false
    var viewAttached: Boolean = false

    private var _timeOffset: Double? = null
    val timeOffset: Double? get() = _timeOffset

    /**
     * Computed once from the initial ad item with no offset, so a later setAdItem leaves it
     * unchanged until applyTimeOffset receives a different offset.
     */
    private var _scheduleAt: Double? = adItem.parseAdOffset(null)
    val scheduleAt: Double? get() = _scheduleAt

    var adIndex: Int = 0
        private set
    var adConfig: AdConfig? = null
    var ad: Ad? = null
    var sourceConfig: SourceConfig? = null

    val adCount: Int get() = adItemFlow.value.sources.size

    /**
     * Copy-on-write sets allow listeners to be added or removed while a notification loop is
     * iterating, and they ignore duplicate registrations.
     */
    private val statusListeners = CopyOnWriteArraySet<AdItemStatusListener>()
    private val vmapListeners = CopyOnWriteArraySet<AdItemListener>()

    fun setAdBreak(adBreak: TrackedAdBreak) {
        mutableAdBreak.value = adBreak
    }

    fun setAdItem(newAdItem: InternalAdItem) {
        mutableAdItem.value = newAdItem
    }

    fun moveToNextAd(): Boolean {
        // Stops at the last source: with 3 sources the index goes 0, 1, 2, and the next call
        // returns false and leaves it at 2. With no sources, adCount - 1 is -1, so the call always
        // returns false.
        if (adIndex < adCount - 1) {
            adIndex++
            return true
        }
        return false
    }

    fun clearPrepared() {
        prepared = false
    }

    fun deactivate() {
        active = false
    }

    /**
     * True when attachment and container presence agree: attached with a container, or detached
     * with none.
     */
    fun matchesView(adUiContainer: ViewGroup?): Boolean =
        (viewAttached && adUiContainer != null) || (!viewAttached && adUiContainer == null)

    fun applyTimeOffset(timeOffset: Double?): Double? {
        if (!MimeTypeUtil.areEqual(_timeOffset, timeOffset)) {
            _timeOffset = timeOffset
            _scheduleAt = adItemFlow.value.parseAdOffset(_timeOffset)

            setScheduleTime(_timeOffset)
        }
        return _scheduleAt
    }

    /**
     * In the non-null overload, a null schedule result is returned as 0.0.
     */
    fun applyTimeOffset(timeOffset: Double): Double = applyTimeOffset(timeOffset as Double?) ?: 0.0

    fun addStatusListener(statusListener: AdItemStatusListener) {
        statusListeners.add(statusListener)
    }

    fun removeStatusListener(statusListener: AdItemStatusListener) {
        statusListeners.remove(statusListener)
    }

    fun addVmapListener(vmapStatusListener: AdItemListener) {
        vmapListeners.add(vmapStatusListener)
    }

    fun removeVmapListener(vmapStatusListener: AdItemListener) {
        vmapListeners.remove(vmapStatusListener)
    }
}
