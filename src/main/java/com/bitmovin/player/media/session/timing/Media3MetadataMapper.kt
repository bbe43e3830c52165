/*
 * Converts a Bitmovin Source into Media3 MediaMetadata for the media session. The source config
 * supplies title, description and artwork. Then session metadata, either the one attached to the
 * source or a default, fills the remaining fields. Every setter runs only for a non-null value, so
 * absent fields stay unset in the builder. Ratings and media types are translated into their
 * Media3 counterparts along the way.
 */
package com.bitmovin.player.media.session.timing

import android.net.Uri
import androidx.annotation.OptIn
import com.bitmovin.media3.common.HeartRating
import com.bitmovin.media3.common.MediaMetadata
import com.bitmovin.media3.common.PercentageRating
import com.bitmovin.media3.common.StarRating
import com.bitmovin.media3.common.ThumbRating
import com.bitmovin.media3.common.util.UnstableApi
import com.bitmovin.player.api.media.session.MediaMetadata.MediaType
import com.bitmovin.player.api.media.session.Rating
import com.bitmovin.player.api.media.session.defaultMediaMetadata
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig

/**
 * Maps a [Source] to a [MediaMetadata] object.
 * If the [Source] has a [com.bitmovin.player.api.media.session.MediaMetadata] object set,
 * it will be used as extra metadata.
 * Otherwise, the default media session metadata is applied on top of
 * the metadata from the [com.bitmovin.player.api.source.SourceConfig].
 *
 * @return The [MediaMetadata].
 */
@OptIn(UnstableApi::class)
internal fun Source.toMediaMetadata(): MediaMetadata {
    val builder = MediaMetadata.Builder()
    // Config and session metadata set disjoint builder fields, so the order of these two steps
    // does not change the result.
    builder.applySourceConfig(config)
    // Without plugin metadata on the source, defaultMediaMetadata is applied instead, so the
    // second step always has an object to read.
    val sessionMetadata = getMediaMetadata() ?: defaultMediaMetadata
    builder.applyMetadata(sessionMetadata)
    return builder.build()
}

@OptIn(UnstableApi::class)
private fun MediaMetadata.Builder.applySourceConfig(config: SourceConfig): MediaMetadata.Builder? {
    // The with block yields the value of its last let, which is why the return type is nullable;
    // the caller ignores it.
    return with(config) {
        title?.let { setTitle(it) }
        description?.let { setDescription(it) }
        // The poster string becomes the artwork Uri through Uri.parse.
        posterSource?.let { setArtworkUri(Uri.parse(it)) }
    }
}

@OptIn(UnstableApi::class)
private fun MediaMetadata.Builder.applyMetadata(metadata: com.bitmovin.player.api.media.session.MediaMetadata): MediaMetadata.Builder? {
    return with(metadata) {
        // Media type is set only when present; otherwise the builder's media type stays unset.
        mediaType?.let { setMediaType(it.toMedia3MediaType()) }
        artist?.let { setArtist(it) }
        albumTitle?.let { setAlbumTitle(it) }
        albumArtist?.let { setAlbumArtist(it) }
        displayTitle?.let { setDisplayTitle(it) }
        subtitle?.let { setSubtitle(it) }
        // The value goes straight into setDurationMs, so this duration is taken to be in
        // milliseconds.
        duration?.let { setDurationMs(it) }
        userRating?.let { setUserRating(it.toMedia3Rating()) }
        overallRating?.let { setOverallRating(it.toMedia3Rating()) }
        trackNumber?.let { setTrackNumber(it) }
        totalTrackCount?.let { setTotalTrackCount(it) }
        isBrowsable?.let { setIsBrowsable(it) }
        isPlayable?.let { setIsPlayable(it) }
        recordingYear?.let { setRecordingYear(it) }
        recordingMonth?.let { setRecordingMonth(it) }
        recordingDay?.let { setRecordingDay(it) }
        releaseYear?.let { setReleaseYear(it) }
        releaseMonth?.let { setReleaseMonth(it) }
        releaseDay?.let { setReleaseDay(it) }
        writer?.let { setWriter(it) }
        author?.let { setAuthor(it) }
        composer?.let { setComposer(it) }
        conductor?.let { setConductor(it) }
        discNumber?.let { setDiscNumber(it) }
        totalDiscCount?.let { setTotalDiscCount(it) }
        genre?.let { setGenre(it) }
        compilation?.let { setCompilation(it) }
        station?.let { setStation(it) }
    }
}

/**
 * Maps each rating kind to its Media3 class, and a null value yields the unrated constructor. For
 * example, Rating.Star with maxStars 5 and starRating null becomes StarRating(5), while starRating
 * 3 becomes StarRating(5, 3f). A percent is converted to Float.
 */
private fun Rating.toMedia3Rating(): com.bitmovin.media3.common.Rating {
    return when (this) {
        is Rating.Heart -> isHeart?.let { HeartRating(it) } ?: HeartRating()
        is Rating.Thumb -> isThumbsUp?.let { ThumbRating(it) } ?: ThumbRating()
        is Rating.Percentage -> percent?.let { PercentageRating(it.toFloat()) } ?: PercentageRating()
        is Rating.Star -> starRating?.let { StarRating(maxStars, it.toFloat()) } ?: StarRating(maxStars)
    }
}

@OptIn(UnstableApi::class)
private fun MediaType.toMedia3MediaType(): @MediaMetadata.MediaType Int {
    // One branch per enum entry to Media3's MEDIA_TYPE constants; since the when is an expression
    // it must stay exhaustive, so a new enum entry fails compilation until a branch is added.
    return when (this) {
        // Simple items
        MediaType.Music -> MediaMetadata.MEDIA_TYPE_MUSIC
        MediaType.Movie -> MediaMetadata.MEDIA_TYPE_MOVIE
        MediaType.TvShow -> MediaMetadata.MEDIA_TYPE_TV_SHOW
        MediaType.AudioBookChapter -> MediaMetadata.MEDIA_TYPE_AUDIO_BOOK_CHAPTER
        MediaType.RadioStation -> MediaMetadata.MEDIA_TYPE_RADIO_STATION
        MediaType.PodcastEpisode -> MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE
        MediaType.News -> MediaMetadata.MEDIA_TYPE_NEWS
        MediaType.Video -> MediaMetadata.MEDIA_TYPE_VIDEO
        MediaType.Trailer -> MediaMetadata.MEDIA_TYPE_TRAILER

        // Grouping items
        MediaType.Mixed -> MediaMetadata.MEDIA_TYPE_MIXED
        MediaType.Album -> MediaMetadata.MEDIA_TYPE_ALBUM
        MediaType.Artist -> MediaMetadata.MEDIA_TYPE_ARTIST
        MediaType.Genre -> MediaMetadata.MEDIA_TYPE_GENRE
        MediaType.Playlist -> MediaMetadata.MEDIA_TYPE_PLAYLIST
        MediaType.Year -> MediaMetadata.MEDIA_TYPE_YEAR
        MediaType.AudioBook -> MediaMetadata.MEDIA_TYPE_AUDIO_BOOK
        MediaType.Podcast -> MediaMetadata.MEDIA_TYPE_PODCAST
        MediaType.TvChannel -> MediaMetadata.MEDIA_TYPE_TV_CHANNEL
        MediaType.TvSeries -> MediaMetadata.MEDIA_TYPE_TV_SERIES
        MediaType.TvSeason -> MediaMetadata.MEDIA_TYPE_TV_SEASON
    }
}
