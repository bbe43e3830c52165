/*
 * Keeps track of which track group of one track type the player has selected, turns that group's
 * formats into a list of Quality values, and switches quality by writing track selection
 * overrides. The analytics onTracksChanged callback and the playlist transition event both find
 * the newly selected group and compare it with the stored one. The quality list is rebuilt only
 * when they differ. Subclasses decide how a format becomes a Quality and which MIME types count,
 * and they receive onQualityChanged and onFormatSelected callbacks. registerListeners attaches
 * both listeners. dispose detaches them, clears state and stops later updates through
 * updateSelectedTrackGroup.
 */
package com.bitmovin.player.core.media

import android.util.Pair
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.TrackGroup
import com.bitmovin.media3.common.TrackSelectionOverride
import com.bitmovin.media3.common.Tracks
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.event.EventHub
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.label.TrackLabelResolver
import com.bitmovin.player.core.source2.ConfigService
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.util.MimeTypeUtil
import java.util.UUID

/**
 * trackType is compared with Tracks.Group.type and with override types. defaultQuality is the
 * starting selectedQuality and is the quality reported after an "auto" selection.
 */
internal abstract class AbstractTrackQualityManager(
    private val trackType: Int,
    private val defaultQuality: Quality,
    protected var eventHub: EventHub,
    protected var sourceProvider: SourceProvider,
    protected var sourceHolder: ConfigService,
    protected var exoPlayer: ExoPlayerAdapter,
    protected var trackSelector: AdaptiveTrackSelector,
) : Disposable {

    /**
     * The media track group last seen as selected for this type. It is null after reset or when no
     * group of this type is selected.
     */
    protected var selectedTrackGroup: TrackGroup? = null
    /**
     * Holds defaultQuality after resetState and after "auto". Otherwise it holds the last quality
     * applied through selectQualityById.
     */
    protected var selectedQuality: Quality? = null

    private var isReleased = false

    /**
     * On a playlist transition, the player's current tracks are read directly. Nothing is changed
     * unless some selected group has a selected track with a supported MIME type.
     */
    private val playlistTransitionListener = EventListener<PlayerEvent.PlaylistTransition> {
        val currentTracks = exoPlayer.currentTracks

        // If we don't have a selected group => unsupported tracks => nothing to do
        findSelectedGroup(currentTracks) ?: return@EventListener

        updateSelectedTrackGroup(currentTracks)
    }

    private val analyticsListener = object : AnalyticsListener {
        override fun onTracksChanged(
            eventTime: AnalyticsListener.EventTime,
            tracks: Tracks,
        ) {
            // Stays null when no group of this type is selected, and updateQualities(null) then
            // empties the quality list.
            var newSelectedTrackGroup: TrackGroup? = null

            // Get the selected track group of this track type
            for (group in tracks.groups) {
                if (group.type == trackType) {
                    if (group.isSelected) {
                        newSelectedTrackGroup = group.mediaTrackGroup
                        break
                    }
                }
            }

            // Check if the selected group has changed
            if (!MimeTypeUtil.isSame(selectedTrackGroup, newSelectedTrackGroup)) {
                selectedTrackGroup = newSelectedTrackGroup
                updateQualities(newSelectedTrackGroup)
            }
        }
    }

    /**
     * This is declared above the init block because property initializers run in order; resetState
     * clears this list during construction, so it must already exist.
     */
    protected var qualities: MutableList<Quality> = mutableListOf()

    init {
        resetState()
        onInitialized()
    }

    /**
     * State is reset after attaching, so the manager starts with an empty list and the next tracks
     * change fills it.
     */
    protected open fun registerListeners() {
        exoPlayer.addAnalyticsListener(analyticsListener)
        eventHub.on(PlayerEvent.PlaylistTransition::class.java, playlistTransitionListener)
        resetState()
    }

    /**
     * isReleased is set last, and updateSelectedTrackGroup checks it so that a late playlist event
     * does nothing.
     */
    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
        eventHub.off(playlistTransitionListener)
        resetState()
        isReleased = true
    }

    protected open fun onInitialized() {}

    private fun updateSelectedTrackGroup(tracks: Tracks) {
        if (isReleased) {
            return
        }

        val selectedGroup = findSelectedGroup(tracks)
        val newSelectedTrackGroup = selectedGroup?.mediaTrackGroup

        if (!MimeTypeUtil.isSame(selectedTrackGroup, newSelectedTrackGroup)) {
            selectedTrackGroup = newSelectedTrackGroup
            updateQualities(newSelectedTrackGroup)
        }
    }

    /**
     * A null id is ignored, and "auto" is matched regardless of case (for example, "AUTO"). Any
     * other id must be in the current qualities list and must differ from the selected quality's
     * id; otherwise nothing happens.
     */
    protected fun selectQualityById(id: String?) {
        if (id != null) {
            if (id.equals("auto", ignoreCase = true)) {
                // Auto: replace each override of this track type with one that names no track
                val parameters = trackSelector.parameters
                val parametersBuilder = parameters.buildUpon()
                val overrides = parameters.overrides.values.asList()
                for (override in overrides) {
                    if (override.type != trackType) {
                        continue
                    }
                    parametersBuilder.setOverrideForType(TrackSelectionOverride(override.mediaTrackGroup, listOf()))
                }

                // The rebuilt parameters take effect only when assigned back to the track
                // selector. selectedQuality then falls back to defaultQuality, which fires
                // onQualityChanged if it differs.
                trackSelector.parameters = parametersBuilder.build()
                setCurrentQuality(defaultQuality)
            } else {
                val quality = findQualityById(id)

                if (quality != null && quality.id != selectedQuality?.id) {
                    // Before the selector has mapped tracks, the request is dropped silently.
                    val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
                    val trackGroupWithIndex = findTrackPair(mappedTrackInfo, id)

                    if (trackGroupWithIndex != null) {
                        // For example, if the id is found at index 3 of a group, the override
                        // lists only track 3, which replaces any earlier override of the same
                        // type.
                        val parameters = trackSelector.parameters
                            .buildUpon()
                            .setOverrideForType(
                                TrackSelectionOverride(trackGroupWithIndex.first, listOf(trackGroupWithIndex.second))
                            )
                            .build()

                        trackSelector.parameters = parameters
                        setCurrentQuality(quality)
                    }
                }
            }
        }
    }

    /**
     * Clears the group and the list, and restores defaultQuality without firing onQualityChanged.
     */
    protected open fun resetState() {
        selectedTrackGroup = null
        selectedQuality = defaultQuality
        qualities.clear()
    }

    protected abstract fun onFormatSelected(source: Source2?, format: Format)

    /**
     * For example, if a group has 4 formats and 1 is reported as selected, onFormatSelected is
     * called once and the list gets 3 qualities. A null group empties the list. Without mapped
     * track info the method returns early and the old list is kept.
     */
    protected fun updateQualities(trackGroup: TrackGroup?) {
        val newQualities: MutableList<Quality> = mutableListOf()

        if (trackGroup == null) {
            qualities = newQualities
            return
        }

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return

        for (i in 0 until trackGroup.length) {
            val format = trackGroup.getFormat(i)

            // Selected formats are reported separately instead of being listed as qualities
            if (SelectedFormatUtil.isFormatSelected(sourceHolder, mappedTrackInfo, trackGroup, i)) {
                onFormatSelected(sourceProvider.activeSource, format)
            } else {
                newQualities.add(format.toQuality())
            }
        }

        // A new list is assigned rather than the old one being changed, so any earlier reference
        // to the old list keeps its contents.
        qualities = newQualities
    }

    protected fun findQualityById(id: String): Quality? {
        for (quality in qualities) {
            if (quality.id == id) {
                return quality
            }
        }
        return null
    }

    /**
     * The label comes from the active source's config through TrackLabelResolver. A copy with that
     * label is made only when it differs from the label createQuality produced.
     */
    protected fun Format.toQuality(): Quality {
        val baseQuality = createQuality(this)
        val source: Source? = sourceProvider.activeSource
        val label = TrackLabelResolver.resolve(source?.config, baseQuality)
        return if (!MimeTypeUtil.isSame(label, baseQuality.label)) {
            baseQuality.withLabel(label)
        } else {
            baseQuality
        }
    }

    /**
     * Only groups with isSelected are examined. The track type is not compared here; only the
     * subclass's isSupportedMimeType decides which groups count.
     */
    private fun findSelectedGroup(currentTracks: Tracks): Tracks.Group? {
        for (group in currentTracks.groups) {
            if (!group.isSelected) {
                continue
            }

            // Return the first selected group with a selected track of a supported MIME type
            for (j in 0 until group.length) {
                if (
                    group.isTrackSelected(j) &&
                    group.getTrackFormat(j).sampleMimeType.isSupportedMimeType()
                ) {
                    return group
                }
            }
        }

        return null
    }

    /**
     * When isSame reports the same quality, no callback is fired. Otherwise the old value is
     * handed to onQualityChanged after the field is updated.
     */
    private fun setCurrentQuality(quality: Quality) {
        if (MimeTypeUtil.isSame(selectedQuality, quality)) {
            return
        }

        val previousQuality = selectedQuality
        this.selectedQuality = quality
        onQualityChanged(previousQuality, quality)
    }

    protected abstract fun onQualityChanged(previousQuality: Quality?, newQuality: Quality)

    protected abstract fun createQuality(format: Format): Quality
    protected abstract fun Quality.withLabel(label: String?): Quality

    protected abstract fun String?.isSupportedMimeType(): Boolean

    companion object {
        @JvmStatic
        protected fun generateRandomId(): String {
            return UUID.randomUUID().toString()
        }

        @JvmStatic
        fun findTrackPair(
            mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
            id: String,
        ): Pair<TrackGroup, Int>? {
            for (j in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(j)
                if (trackGroups != null) {
                    for (i in 0 until trackGroups.length) {
                        val trackGroup = trackGroups[i]
                        val trackIndex = trackGroup.indexOfFormatId(id)
                        if (trackIndex >= 0) {
                            return Pair(trackGroup, trackIndex)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        protected fun TrackGroup.indexOfFormatId(id: String): Int {
            for (i in 0 until this.length) {
                if (this.getFormat(i).id == id) {
                    return i
                }
            }

            return -1
        }
    }
}
