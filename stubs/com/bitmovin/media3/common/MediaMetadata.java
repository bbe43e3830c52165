// Stand-in for the player's media engine (a Media3 build, not served here): the metadata of a media
// item as a media session shows it; each value is null until set.
package com.bitmovin.media3.common;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.annotation.ElementType;

/**
 * Unlike Media3's MediaMetadata, which compares metadata by their fields, this stub keeps Object
 * identity, so two values built alike are not equal.
 */
public final class MediaMetadata {
    public static final int MEDIA_TYPE_MIXED = 0;
    public static final int MEDIA_TYPE_MUSIC = 1;
    public static final int MEDIA_TYPE_AUDIO_BOOK_CHAPTER = 2;
    public static final int MEDIA_TYPE_PODCAST_EPISODE = 3;
    public static final int MEDIA_TYPE_RADIO_STATION = 4;
    public static final int MEDIA_TYPE_NEWS = 5;
    public static final int MEDIA_TYPE_VIDEO = 6;
    public static final int MEDIA_TYPE_TRAILER = 7;
    public static final int MEDIA_TYPE_MOVIE = 8;
    public static final int MEDIA_TYPE_TV_SHOW = 9;
    public static final int MEDIA_TYPE_ALBUM = 10;
    public static final int MEDIA_TYPE_ARTIST = 11;
    public static final int MEDIA_TYPE_GENRE = 12;
    public static final int MEDIA_TYPE_PLAYLIST = 13;
    public static final int MEDIA_TYPE_YEAR = 14;
    public static final int MEDIA_TYPE_AUDIO_BOOK = 15;
    public static final int MEDIA_TYPE_PODCAST = 16;
    public static final int MEDIA_TYPE_TV_CHANNEL = 17;
    public static final int MEDIA_TYPE_TV_SERIES = 18;
    public static final int MEDIA_TYPE_TV_SEASON = 19;

    /**
     * Media3 declares this as an IntDef over the MEDIA_TYPE_ constants, so lint flags other
     * values; this stub's annotation names no values and lets any int through.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_USE, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    public @interface MediaType {
    }

    @Nullable public final CharSequence title;
    @Nullable public final CharSequence description;
    @Nullable public final Uri artworkUri;
    @Nullable public final Integer mediaType;
    @Nullable public final CharSequence artist;
    @Nullable public final CharSequence albumTitle;
    @Nullable public final CharSequence albumArtist;
    @Nullable public final CharSequence displayTitle;
    @Nullable public final CharSequence subtitle;
    @Nullable public final Long durationMs;
    @Nullable public final Rating userRating;
    @Nullable public final Rating overallRating;
    @Nullable public final Integer trackNumber;
    @Nullable public final Integer totalTrackCount;
    @Nullable public final Boolean isBrowsable;
    @Nullable public final Boolean isPlayable;
    @Nullable public final Integer recordingYear;
    @Nullable public final Integer recordingMonth;
    @Nullable public final Integer recordingDay;
    @Nullable public final Integer releaseYear;
    @Nullable public final Integer releaseMonth;
    @Nullable public final Integer releaseDay;
    @Nullable public final CharSequence writer;
    @Nullable public final CharSequence author;
    @Nullable public final CharSequence composer;
    @Nullable public final CharSequence conductor;
    @Nullable public final Integer discNumber;
    @Nullable public final Integer totalDiscCount;
    @Nullable public final CharSequence genre;
    @Nullable public final CharSequence compilation;
    @Nullable public final CharSequence station;

    private MediaMetadata(Builder builder) {
        title = builder.title;
        description = builder.description;
        artworkUri = builder.artworkUri;
        mediaType = builder.mediaType;
        artist = builder.artist;
        albumTitle = builder.albumTitle;
        albumArtist = builder.albumArtist;
        displayTitle = builder.displayTitle;
        subtitle = builder.subtitle;
        durationMs = builder.durationMs;
        userRating = builder.userRating;
        overallRating = builder.overallRating;
        trackNumber = builder.trackNumber;
        totalTrackCount = builder.totalTrackCount;
        isBrowsable = builder.isBrowsable;
        isPlayable = builder.isPlayable;
        recordingYear = builder.recordingYear;
        recordingMonth = builder.recordingMonth;
        recordingDay = builder.recordingDay;
        releaseYear = builder.releaseYear;
        releaseMonth = builder.releaseMonth;
        releaseDay = builder.releaseDay;
        writer = builder.writer;
        author = builder.author;
        composer = builder.composer;
        conductor = builder.conductor;
        discNumber = builder.discNumber;
        totalDiscCount = builder.totalDiscCount;
        genre = builder.genre;
        compilation = builder.compilation;
        station = builder.station;
    }

    public static final class Builder {
        private CharSequence title;
        private CharSequence description;
        private Uri artworkUri;
        private Integer mediaType;
        private CharSequence artist;
        private CharSequence albumTitle;
        private CharSequence albumArtist;
        private CharSequence displayTitle;
        private CharSequence subtitle;
        private Long durationMs;
        private Rating userRating;
        private Rating overallRating;
        private Integer trackNumber;
        private Integer totalTrackCount;
        private Boolean isBrowsable;
        private Boolean isPlayable;
        private Integer recordingYear;
        private Integer recordingMonth;
        private Integer recordingDay;
        private Integer releaseYear;
        private Integer releaseMonth;
        private Integer releaseDay;
        private CharSequence writer;
        private CharSequence author;
        private CharSequence composer;
        private CharSequence conductor;
        private Integer discNumber;
        private Integer totalDiscCount;
        private CharSequence genre;
        private CharSequence compilation;
        private CharSequence station;

        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(@Nullable CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setArtworkUri(@Nullable Uri artworkUri) {
            this.artworkUri = artworkUri;
            return this;
        }

        public Builder setMediaType(@Nullable Integer mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setArtist(@Nullable CharSequence artist) {
            this.artist = artist;
            return this;
        }

        public Builder setAlbumTitle(@Nullable CharSequence albumTitle) {
            this.albumTitle = albumTitle;
            return this;
        }

        public Builder setAlbumArtist(@Nullable CharSequence albumArtist) {
            this.albumArtist = albumArtist;
            return this;
        }

        public Builder setDisplayTitle(@Nullable CharSequence displayTitle) {
            this.displayTitle = displayTitle;
            return this;
        }

        public Builder setSubtitle(@Nullable CharSequence subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setDurationMs(@Nullable Long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public Builder setUserRating(@Nullable Rating userRating) {
            this.userRating = userRating;
            return this;
        }

        public Builder setOverallRating(@Nullable Rating overallRating) {
            this.overallRating = overallRating;
            return this;
        }

        public Builder setTrackNumber(@Nullable Integer trackNumber) {
            this.trackNumber = trackNumber;
            return this;
        }

        public Builder setTotalTrackCount(@Nullable Integer totalTrackCount) {
            this.totalTrackCount = totalTrackCount;
            return this;
        }

        public Builder setIsBrowsable(@Nullable Boolean isBrowsable) {
            this.isBrowsable = isBrowsable;
            return this;
        }

        public Builder setIsPlayable(@Nullable Boolean isPlayable) {
            this.isPlayable = isPlayable;
            return this;
        }

        public Builder setRecordingYear(@Nullable Integer recordingYear) {
            this.recordingYear = recordingYear;
            return this;
        }

        public Builder setRecordingMonth(@Nullable Integer recordingMonth) {
            this.recordingMonth = recordingMonth;
            return this;
        }

        public Builder setRecordingDay(@Nullable Integer recordingDay) {
            this.recordingDay = recordingDay;
            return this;
        }

        public Builder setReleaseYear(@Nullable Integer releaseYear) {
            this.releaseYear = releaseYear;
            return this;
        }

        public Builder setReleaseMonth(@Nullable Integer releaseMonth) {
            this.releaseMonth = releaseMonth;
            return this;
        }

        public Builder setReleaseDay(@Nullable Integer releaseDay) {
            this.releaseDay = releaseDay;
            return this;
        }

        public Builder setWriter(@Nullable CharSequence writer) {
            this.writer = writer;
            return this;
        }

        public Builder setAuthor(@Nullable CharSequence author) {
            this.author = author;
            return this;
        }

        public Builder setComposer(@Nullable CharSequence composer) {
            this.composer = composer;
            return this;
        }

        public Builder setConductor(@Nullable CharSequence conductor) {
            this.conductor = conductor;
            return this;
        }

        public Builder setDiscNumber(@Nullable Integer discNumber) {
            this.discNumber = discNumber;
            return this;
        }

        public Builder setTotalDiscCount(@Nullable Integer totalDiscCount) {
            this.totalDiscCount = totalDiscCount;
            return this;
        }

        public Builder setGenre(@Nullable CharSequence genre) {
            this.genre = genre;
            return this;
        }

        public Builder setCompilation(@Nullable CharSequence compilation) {
            this.compilation = compilation;
            return this;
        }

        public Builder setStation(@Nullable CharSequence station) {
            this.station = station;
            return this;
        }

        public MediaMetadata build() {
            return new MediaMetadata(this);
        }
    }
}
