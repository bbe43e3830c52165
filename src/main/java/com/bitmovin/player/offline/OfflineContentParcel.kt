/*
 * Copies offline content into an Android Parcel and back, one value after another. A Parcel stores
 * no field names, so read must take each value in exactly the order and type that write put it
 * there, and a change to one side has to be matched on the other. The source config and each of
 * its subtitle tracks go through private helper pairs that keep this order.
 */
package com.bitmovin.player.offline

import android.os.Parcel
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.core.parcel.ParcelableSerializer

/**
 * The parcel layout of offline content: its id, its root folder, its source config, then the app's
 * resource identifier callback. The legacy layout ends after the source config. The source
 * config's labeling callbacks are not parcelled.
 */
internal object OfflineContentParcel {
    fun write(content: OfflineContent, dest: Parcel, flags: Int) {
        dest.writeString(content.contentID)
        dest.writeString(content.rootFolder)
        writeSourceConfig(content.sourceConfig, dest, flags)
        with(ParcelableSerializer) {
            // The callback is written last, so read with legacyLayout set stops before it and
            // leaves the callback null.
            content.resourceIdentifierCallback.write(dest, flags)
        }
    }

    /**
     * checkNotNull throws IllegalStateException when the id or the folder comes back null, which
     * happens when the parcel does not hold this layout.
     */
    fun read(parcel: Parcel, legacyLayout: Boolean): OfflineContent = OfflineContent(
        contentID = checkNotNull(parcel.readString()),
        rootFolder = checkNotNull(parcel.readString()),
        sourceConfig = readSourceConfig(parcel),
        resourceIdentifierCallback = if (legacyLayout) null else ParcelableSerializer.create(parcel),
    )

    private fun writeSourceConfig(config: SourceConfig, dest: Parcel, flags: Int) {
        dest.writeString(config.url)
        dest.writeString(config.type.name)
        dest.writeString(config.posterSource)
        // Booleans are stored as an Int of 1 or 0, and the read side treats any non-zero value as
        // true.
        dest.writeInt(if (config.isPosterPersistent) 1 else 0)
        // writeValue stores a type tag with the value, so a null start offset survives and
        // readValue gives it back for the Double? cast.
        dest.writeValue(config.options.startOffset)
        dest.writeParcelable(config.options.startOffsetTimelineReference, flags)
        dest.writeParcelable(config.drmConfig, flags)
        dest.writeParcelable(config.liveConfig, flags)
        // The count comes before the tracks so the read side can build a List of exactly that
        // size; no tracks writes 0 and reads back as an empty list.
        dest.writeInt(config.subtitleTracks.size)
        config.subtitleTracks.forEach { writeSubtitleTrack(it, dest) }
        // A null list read back here becomes an empty list through orEmpty on the read side.
        dest.writeStringList(config.videoCodecPriority)
        dest.writeStringList(config.audioCodecPriority)
        dest.writeValue(config.adaptationConfig.bandwidthFractionAvailableToUse)
    }

    /**
     * Android deprecated the class-loader-only readParcelable in API 33 in favour of the overload
     * that also takes a class.
     */
    @Suppress("DEPRECATION")
    private fun readSourceConfig(parcel: Parcel): SourceConfig {
        // The loader of SourceConfig resolves the Parcelable classes of the timeline reference,
        // the DRM config and the live config.
        val classLoader = SourceConfig::class.java.classLoader
        // SourceType.valueOf throws IllegalArgumentException when the stored name is not a
        // SourceType constant.
        return SourceConfig(
            url = checkNotNull(parcel.readString()),
            type = SourceType.valueOf(checkNotNull(parcel.readString())),
            posterSource = parcel.readString(),
            isPosterPersistent = parcel.readInt() != 0,
            options = SourceOptions(
                parcel.readValue(classLoader) as Double?,
                parcel.readParcelable<TimelineReferencePoint>(classLoader),
            ),
            drmConfig = parcel.readParcelable<DrmConfig>(classLoader),
            liveConfig = parcel.readParcelable<SourceLiveConfig>(classLoader),
            subtitleTracks = List(parcel.readInt()) { readSubtitleTrack(parcel) },
            videoCodecPriority = parcel.createStringArrayList().orEmpty(),
            audioCodecPriority = parcel.createStringArrayList().orEmpty(),
            adaptationConfig = SourceAdaptationConfig(parcel.readValue(classLoader) as Double?),
        )
    }

    private fun writeSubtitleTrack(track: SubtitleTrack, dest: Parcel) {
        dest.writeString(track.url)
        dest.writeString(track.label)
        dest.writeString(track.id)
        dest.writeInt(if (track.isDefault) 1 else 0)
        dest.writeString(track.language)
        dest.writeString(track.mimeType)
        dest.writeInt(if (track.isForced) 1 else 0)
        // Roles are flattened into pairs of scheme and value, so roles (a, b) and (c, d) become
        // [a, b, c, d]; readSubtitleTrack rebuilds them with chunked(2).
        dest.writeStringList(track.roles.flatMap { listOf(it.schemeIdUri, it.value) })
        dest.writeString(track.associatedLanguage)
    }

    /**
     * Destructuring each chunk needs two entries, which holds because the write side always adds
     * two strings per role.
     */
    private fun readSubtitleTrack(parcel: Parcel) = SubtitleTrack(
        url = parcel.readString(),
        label = parcel.readString(),
        id = checkNotNull(parcel.readString()),
        isDefault = parcel.readInt() != 0,
        language = parcel.readString(),
        mimeType = parcel.readString(),
        isForced = parcel.readInt() != 0,
        roles = parcel.createStringArrayList().orEmpty().chunked(2) { (scheme, value) -> MediaTrackRole(scheme, value) },
        associatedLanguage = parcel.readString(),
    )
}
