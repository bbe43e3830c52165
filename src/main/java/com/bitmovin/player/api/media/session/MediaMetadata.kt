package com.bitmovin.player.api.media.session

/**
 * Represents media metadata for media session, which is displayed in Android Auto, voice assistant and such system services.
 *
 * @param artist artist name of this media.
 * @param albumTitle album title of this media.
 * @param albumArtist album artist name of this media.
 * @param displayTitle The resolved main title of this media.
 * @param subtitle The resolved subtitle of this media.
 * @param duration duration of this media.
 * @param userRating The resolved user rating for this media. Rating can be one of the predefined styles.
 * @param overallRating The resolved overall rating for this media. Rating can be one of the
 * predefined style.
 * @param trackNumber trackNumber of this media in a collection.
 * @param totalTrackCount totalTrackCount of all media in a collection.
 * @param isBrowsable Whether this item is browsable.
 * @param isPlayable whether this item is playable.
 * @param recordingYear recordingYear of this media.
 * @param recordingMonth recordingMonth of this media.
 * @param recordingDay recordingDay of this media.
 * @param releaseYear releaseYear of this media.
 * @param releaseMonth releaseMonth of this media.
 * @param releaseDay releaseDay of this media.
 * @param writer writer name of this media.
 * @param author author name of this media.
 * @param composer composer name of this media.
 * @param conductor conductor name of this media.
 * @param discNumber disc number of this media.
 * @param totalDiscCount totalDiscCount of this media.
 * @param genre genre of this media.
 * @param compilation compilation of this media.
 * @param station station name.
 * @param mediaType The type of this media item.
 */
data class MediaMetadata(
    // <editor-fold desc="General metadata">
    val artist: String? = null,
    val albumTitle: String? = null,
    val albumArtist: String? = null,
    val displayTitle: String? = null,
    val subtitle: String? = null,
    val duration: Long? = null,
    val userRating: Rating? = null,
    val overallRating: Rating? = null,
    // </editor-fold>

    // <editor-fold desc="Playback Control">
    val trackNumber: Int? = null,
    val totalTrackCount: Int? = null,
    val isBrowsable: Boolean? = null,
    val isPlayable: Boolean? = null,
    // </editor-fold>

    // <editor-fold desc="Date information">
    val recordingYear: Int? = null,
    val recordingMonth: Int? = null,
    val recordingDay: Int? = null,
    val releaseYear: Int? = null,
    val releaseMonth: Int? = null,
    val releaseDay: Int? = null,
    // </editor-fold>

    // <editor-fold desc="Persons">
    val writer: String? = null,
    val author: String? = null,
    val composer: String? = null,
    val conductor: String? = null,
    // </editor-fold>

    // <editor-fold desc="Categories">
    val discNumber: Int? = null,
    val totalDiscCount: Int? = null,
    val genre: String? = null,
    val compilation: String? = null,
    val station: String? = null,
    val mediaType: MediaType? = MediaType.Video,
    // </editor-fold>
) {

    /**
     * Entries have no explicit codes, so ordinal() and name come only from declaration order and
     * spelling. Reordering or renaming an entry changes both for anything that relies on them. The
     * collection types, Album through TvSeason, follow the single-item types.
     */
    enum class MediaType {
        Mixed /* Mixed type of content. */,
        Music /* Music (e.g. a track) */,
        AudioBookChapter /* Audio book chapter */,
        PodcastEpisode /* Podcast Episode */,
        RadioStation /* radio station */,
        News /* News item. */,
        Video /* General video */,
        Trailer /* Video trailer */,
        Movie /* Movie */,
        TvShow /* Tv show */,
        Album /* Album (a collection of music) */,
        Artist /* Artist (a collection of albums) */,
        Genre /* Genre (a collection of artist) */,
        Playlist /* Playlist (a collection of music) */,
        Year /* Year (a collection of music) */,
        AudioBook /* Audio book (a collection of audio book chapters) */,
        Podcast /* Podcast (a collection of podcast episodes) */,
        TvChannel /* Tv channel (a collection of Tv shows) */,
        TvSeries /* Tv series (a collection of Tv seasons) */,
        TvSeason /* Tv season (a collection of Tv shows) */,
    }

    /**
     * Mutable accumulator for a MediaMetadata. Setters return this builder, so calls chain in any
     * order and the last call for a field wins. Fields are plain vars with no synchronization, so
     * one builder must not be shared across threads without outside locking. build() may be called
     * more than once. Each call makes a new instance from the current values, and later setter
     * calls never change an instance already built.
     */
    class Builder {
        /**
         * Every field starts from the matching property of defaultMediaMetadata. An untouched
         * builder therefore builds an instance equal to defaultMediaMetadata under data class
         * equality, and changing a value there changes every builder's starting point.
         */
        private var artist: String? = defaultMediaMetadata.artist
        private var albumTitle: String? = defaultMediaMetadata.albumTitle
        private var albumArtist: String? = defaultMediaMetadata.albumArtist
        private var displayTitle: String? = defaultMediaMetadata.displayTitle
        private var subtitle: String? = defaultMediaMetadata.subtitle
        private var duration: Long? = defaultMediaMetadata.duration
        /**
         * build() hands this same Rating object to the new instance, so two instances built from
         * one builder share it.
         */
        private var userRating: Rating? = defaultMediaMetadata.userRating
        private var overallRating: Rating? = defaultMediaMetadata.overallRating

        /**
         * Numbers are stored as given. Nothing checks sign or bounds, so trackNumber 5 with
         * totalTrackCount 3, or zero and negative values, reach build() unchanged.
         */
        private var trackNumber: Int? = defaultMediaMetadata.trackNumber
        private var totalTrackCount: Int? = defaultMediaMetadata.totalTrackCount
        /**
         * These are three-state. Null means not stated, which is distinct from false.
         */
        private var isBrowsable: Boolean? = defaultMediaMetadata.isBrowsable
        private var isPlayable: Boolean? = defaultMediaMetadata.isPlayable

        /**
         * Year, month and day are separate fields and each may be null on its own, so a partial
         * date such as a year alone can be represented. No calendar check is made: recordingMonth
         * 13, or releaseDay 31 with releaseMonth 2, is accepted.
         */
        private var recordingYear: Int? = defaultMediaMetadata.recordingYear
        private var recordingMonth: Int? = defaultMediaMetadata.recordingMonth
        private var recordingDay: Int? = defaultMediaMetadata.recordingDay
        private var releaseYear: Int? = defaultMediaMetadata.releaseYear
        private var releaseMonth: Int? = defaultMediaMetadata.releaseMonth
        private var releaseDay: Int? = defaultMediaMetadata.releaseDay

        private var writer: String? = defaultMediaMetadata.writer
        private var author: String? = defaultMediaMetadata.author
        private var composer: String? = defaultMediaMetadata.composer
        private var conductor: String? = defaultMediaMetadata.conductor

        /**
         * As with the track fields, discNumber is not checked against totalDiscCount. Disc 4 of 2
         * is accepted.
         */
        private var discNumber: Int? = defaultMediaMetadata.discNumber
        private var totalDiscCount: Int? = defaultMediaMetadata.totalDiscCount
        private var genre: String? = defaultMediaMetadata.genre
        private var compilation: String? = defaultMediaMetadata.compilation
        private var station: String? = defaultMediaMetadata.station
        /**
         * Unlike the other fields, mediaType has a non-null constructor default, Video. The
         * builder starts from defaultMediaMetadata.mediaType instead. setMediaType(null) stores
         * null rather than restoring Video, so a built instance can carry a null type.
         */
        private var mediaType: MediaType? = defaultMediaMetadata.mediaType

        /**
         * Returns a [MediaMetadata] instance with the current builder values.
         */
        fun build(): MediaMetadata = MediaMetadata(
            artist = artist,
            albumTitle = albumTitle,
            albumArtist = albumArtist,
            displayTitle = displayTitle,
            subtitle = subtitle,
            duration = duration,
            userRating = userRating,
            overallRating = overallRating,
            trackNumber = trackNumber,
            totalTrackCount = totalTrackCount,
            isBrowsable = isBrowsable,
            isPlayable = isPlayable,
            recordingYear = recordingYear,
            recordingMonth = recordingMonth,
            recordingDay = recordingDay,
            releaseYear = releaseYear,
            releaseMonth = releaseMonth,
            releaseDay = releaseDay,
            writer = writer,
            author = author,
            composer = composer,
            conductor = conductor,
            discNumber = discNumber,
            totalDiscCount = totalDiscCount,
            genre = genre,
            compilation = compilation,
            station = station,
            mediaType = mediaType,
        )

        /**
         * Sets the media's artist.
         *
         * @param artist The media's artist, or `null` to leave unset.
         * @return The builder.
         */
        fun setArtist(artist: String?) = apply { this.artist = artist }

        /**
         * Sets the media's albumTitle.
         *
         * @param albumTitle The media's albumTitle, or `null` to leave unset.
         * @return The builder.
         */
        fun setAlbumTitle(albumTitle: String?) = apply { this.albumTitle = albumTitle }

        /**
         * Sets the media's albumArtist.
         *
         * @param albumArtist The media's albumArtist, or `null` to leave unset.
         * @return The builder.
         */
        fun setAlbumArtist(albumArtist: String?) = apply { this.albumArtist = albumArtist }

        /**
         * Sets the media's The resolved main title of this media.
         *
         * @param displayTitle The media's The resolved main title of this media, or `null` to leave unset.
         * @return The builder.
         */
        fun setDisplayTitle(displayTitle: String?) = apply { this.displayTitle = displayTitle }

        /**
         * Sets the media's The resolved subtitle of this media.
         *
         * @param subtitle The media's The resolved subtitle of this media, or `null` to leave unset.
         * @return The builder.
         */
        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }

        /**
         * Sets the media's duration.
         *
         * @param duration The media's duration, or `null` to leave unset.
         * @return The builder.
         */
        fun setDuration(duration: Long?) = apply { this.duration = duration }

        /**
         * Sets the media's The resolved user rating for this media. Rating can be one of the predefined styles.
         *
         * @param userRating The media's The resolved user rating for this media. Rating can be one of the predefined styles, or `null` to leave unset.
         * @return The builder.
         */
        fun setUserRating(userRating: Rating?) = apply { this.userRating = userRating }

        /**
         * Sets the media's The resolved overall rating for this media. Rating can be one of the predefined styles.
         *
         * @param overallRating The media's The resolved overall rating for this media. Rating can be one of the predefined styles, or `null` to leave unset.
         * @return The builder.
         */
        fun setOverallRating(overallRating: Rating?) = apply { this.overallRating = overallRating }

        /**
         * Sets the media's trackNumber.
         *
         * @param trackNumber The media's trackNumber, or `null` to leave unset.
         * @return The builder.
         */
        fun setTrackNumber(trackNumber: Int?) = apply {
            // Passing null here, as in every setter, overwrites any value set earlier rather than
            // keeping it. "Leave unset" in these docs means the field becomes null.
            this.trackNumber = trackNumber
        }

        /**
         * Sets the media's totalTrackCount.
         *
         * @param totalTrackCount The media's totalTrackCount, or `null` to leave unset.
         * @return The builder.
         */
        fun setTotalTrackCount(totalTrackCount: Int?) = apply { this.totalTrackCount = totalTrackCount }

        /**
         * Sets the media's Whether this item is browsable.
         *
         * @param isBrowsable The media's Whether this item is browsable, or `null` to leave unset.
         * @return The builder.
         */
        fun setIsBrowsable(isBrowsable: Boolean?) = apply { this.isBrowsable = isBrowsable }

        /**
         * Sets the media's whether this item is playable.
         *
         * @param isPlayable The media's whether this item is playable, or `null` to leave unset.
         * @return The builder.
         */
        fun setIsPlayable(isPlayable: Boolean?) = apply { this.isPlayable = isPlayable }

        /**
         * Sets the media's recordingYear.
         *
         * @param recordingYear The media's recordingYear, or `null` to leave unset.
         * @return The builder.
         */
        fun setRecordingYear(recordingYear: Int?) = apply { this.recordingYear = recordingYear }

        /**
         * Sets the media's recordingMonth.
         *
         * @param recordingMonth The media's recordingMonth, or `null` to leave unset.
         * @return The builder.
         */
        fun setRecordingMonth(recordingMonth: Int?) = apply { this.recordingMonth = recordingMonth }

        /**
         * Sets the media's recordingDay.
         *
         * @param recordingDay The media's recordingDay, or `null` to leave unset.
         * @return The builder.
         */
        fun setRecordingDay(recordingDay: Int?) = apply { this.recordingDay = recordingDay }

        /**
         * Sets the media's releaseYear.
         *
         * @param releaseYear The media's releaseYear, or `null` to leave unset.
         * @return The builder.
         */
        fun setReleaseYear(releaseYear: Int?) = apply { this.releaseYear = releaseYear }

        /**
         * Sets the media's releaseMonth.
         *
         * @param releaseMonth The media's releaseMonth, or `null` to leave unset.
         * @return The builder.
         */
        fun setReleaseMonth(releaseMonth: Int?) = apply { this.releaseMonth = releaseMonth }

        /**
         * Sets the media's releaseDay.
         *
         * @param releaseDay The media's releaseDay, or `null` to leave unset.
         * @return The builder.
         */
        fun setReleaseDay(releaseDay: Int?) = apply { this.releaseDay = releaseDay }

        /**
         * Sets the media's writer name.
         *
         * @param writer The media's writer name, or `null` to leave unset.
         * @return The builder.
         */
        fun setWriter(writer: String?) = apply { this.writer = writer }

        /**
         * Sets the media's author name.
         *
         * @param author The media's author name, or `null` to leave unset.
         * @return The builder.
         */
        fun setAuthor(author: String?) = apply { this.author = author }

        /**
         * Sets the media's composer name.
         *
         * @param composer The media's composer name, or `null` to leave unset.
         * @return The builder.
         */
        fun setComposer(composer: String?) = apply { this.composer = composer }

        /**
         * Sets the media's conductor name.
         *
         * @param conductor The media's conductor name, or `null` to leave unset.
         * @return The builder.
         */
        fun setConductor(conductor: String?) = apply { this.conductor = conductor }

        /**
         * Sets the media's discNumber.
         *
         * @param discNumber The media's discNumber, or `null` to leave unset.
         * @return The builder.
         */
        fun setDiscNumber(discNumber: Int?) = apply { this.discNumber = discNumber }

        /**
         * Sets the media's totalDiscCount.
         *
         * @param totalDiscCount The media's totalDiscCount, or `null` to leave unset.
         * @return The builder.
         */
        fun setTotalDiscCount(totalDiscCount: Int?) = apply { this.totalDiscCount = totalDiscCount }

        /**
         * Sets the media's genre.
         *
         * @param genre The media's genre, or `null` to leave unset.
         * @return The builder.
         */
        fun setGenre(genre: String?) = apply { this.genre = genre }

        /**
         * Sets the media's compilation.
         *
         * @param compilation The media's compilation, or `null` to leave unset.
         * @return The builder.
         */
        fun setCompilation(compilation: String?) = apply { this.compilation = compilation }

        /**
         * Sets the media's mediaType.
         *
         * @param mediaType The media's mediaType, or `null` to leave unset.
         * @return The builder.
         */
        fun setMediaType(mediaType: MediaType?) = apply { this.mediaType = mediaType }

        /**
         * Sets the media's station name.
         *
         * @param station The media's station name, or `null` to leave unset.
         * @return The builder.
         */
        fun setStation(station: String?) = apply { this.station = station }
    }
}

/**
 * The metadata that a source without its own media session metadata shows.
 */
val defaultMediaMetadata: MediaMetadata = MediaMetadata()
