// Stand-in for the player's media engine (a Media3 build, not served here): one item of a playlist,
// with where its media is, its sideloaded subtitles and the live settings that the engine's speed
// control follows.
package com.bitmovin.media3.common;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Unlike Media3's MediaItem, which compares items by their fields, this stub keeps Object identity
 * for equals and hashCode.
 */
public final class MediaItem {
    public final String mediaId;

    /** Where the item's media is; null for an item made from its id alone. */
    @Nullable
    public final LocalConfiguration localConfiguration;

    /**
     * Null when the builder got no live settings; in Media3 this field is never null and holds an
     * unset live configuration by default.
     */
    @Nullable
    public final LiveConfiguration liveConfiguration;

    public MediaItem(String mediaId) {
        this(mediaId, null, null);
    }

    private MediaItem(String mediaId, @Nullable LocalConfiguration localConfiguration,
            @Nullable LiveConfiguration liveConfiguration) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
    }

    public static MediaItem fromUri(String uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class Builder {
        private String mediaId = "";
        @Nullable
        private Uri uri;
        @Nullable
        private String mimeType;
        @Nullable
        private LiveConfiguration liveConfiguration;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = Uri.parse(uri);
            return this;
        }

        public Builder setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setLiveConfiguration(LiveConfiguration liveConfiguration) {
            this.liveConfiguration = liveConfiguration;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(mediaId, uri == null ? null : new LocalConfiguration(uri, mimeType), liveConfiguration);
        }
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        @Nullable
        public final String mimeType;
        /**
         * Fixed here: Media3 fills the stream keys, the custom cache key and the image duration
         * from the item's builder, which in this stub has no setters for them.
         */
        public final List<StreamKey> streamKeys = Collections.emptyList();
        @Nullable
        public final String customCacheKey = null;
        public final long imageDurationMs = C.TIME_UNSET;

        LocalConfiguration(Uri uri, @Nullable String mimeType) {
            this.uri = uri;
            this.mimeType = mimeType;
        }
    }

    /** The live offset the engine keeps, and the playback speeds it may use to get there. */
    public static final class LiveConfiguration {
        public final long targetOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        private LiveConfiguration(Builder builder) {
            targetOffsetMs = builder.targetOffsetMs;
            minPlaybackSpeed = builder.minPlaybackSpeed;
            maxPlaybackSpeed = builder.maxPlaybackSpeed;
        }

        public static final class Builder {
            private long targetOffsetMs = C.TIME_UNSET;
            private float minPlaybackSpeed = C.RATE_UNSET;
            private float maxPlaybackSpeed = C.RATE_UNSET;

            public Builder setTargetOffsetMs(long targetOffsetMs) {
                this.targetOffsetMs = targetOffsetMs;
                return this;
            }

            public Builder setMinPlaybackSpeed(float minPlaybackSpeed) {
                this.minPlaybackSpeed = minPlaybackSpeed;
                return this;
            }

            public Builder setMaxPlaybackSpeed(float maxPlaybackSpeed) {
                this.maxPlaybackSpeed = maxPlaybackSpeed;
                return this;
            }

            public LiveConfiguration build() {
                return new LiveConfiguration(this);
            }
        }
    }

    /** A sideloaded subtitle file. */
    public static final class SubtitleConfiguration {
        public final Uri uri;
        @Nullable
        public final String mimeType;
        @Nullable
        public final String language;
        public final int selectionFlags;
        public final int roleFlags;
        @Nullable
        public final String label;
        @Nullable
        public final String id;

        private SubtitleConfiguration(Builder builder) {
            uri = builder.uri;
            mimeType = builder.mimeType;
            language = builder.language;
            selectionFlags = builder.selectionFlags;
            roleFlags = builder.roleFlags;
            label = builder.label;
            id = builder.id;
        }

        public static final class Builder {
            private final Uri uri;
            @Nullable
            private String mimeType;
            @Nullable
            private String language;
            private int selectionFlags;
            private int roleFlags;
            @Nullable
            private String label;
            @Nullable
            private String id;

            public Builder(Uri uri) {
                this.uri = uri;
            }

            public Builder setId(@Nullable String id) {
                this.id = id;
                return this;
            }

            public Builder setMimeType(@Nullable String mimeType) {
                this.mimeType = mimeType;
                return this;
            }

            public Builder setLanguage(@Nullable String language) {
                this.language = language;
                return this;
            }

            public Builder setLabel(@Nullable String label) {
                this.label = label;
                return this;
            }

            public Builder setSelectionFlags(int selectionFlags) {
                this.selectionFlags = selectionFlags;
                return this;
            }

            public Builder setRoleFlags(int roleFlags) {
                this.roleFlags = roleFlags;
                return this;
            }

            public SubtitleConfiguration build() {
                return new SubtitleConfiguration(this);
            }
        }
    }
}
