// Stand-in for the Google Cast SDK (not served here): a text, audio or video track of the media,
// as it is given to the builder.
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Keeps each track field as the builder set it, with no video type constant and no check on the
 * track type.
 */
public final class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int SUBTYPE_SUBTITLES = 1;

    private final long id;
    private final int type;
    @Nullable
    private String name;
    private int subtype;
    @Nullable
    private String contentId;
    @Nullable
    private String language;
    @Nullable
    private List<String> roles;
    @Nullable
    private String contentType;

    private MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getSubtype() {
        return subtype;
    }

    @Nullable
    public String getContentId() {
        return contentId;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public List<String> getRoles() {
        return roles;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    public static final class Builder {
        private final MediaTrack track;

        /**
         * Any int type is accepted here; the Cast SDK's builder rejects an unknown track type with
         * IllegalArgumentException.
         */
        public Builder(long id, int type) {
            track = new MediaTrack(id, type);
        }

        public Builder setName(@Nullable String name) {
            track.name = name;
            return this;
        }

        public Builder setSubtype(int subtype) {
            track.subtype = subtype;
            return this;
        }

        public Builder setContentId(@Nullable String contentId) {
            track.contentId = contentId;
            return this;
        }

        public Builder setLanguage(@Nullable String language) {
            track.language = language;
            return this;
        }

        public Builder setRoles(@Nullable List<String> roles) {
            track.roles = roles;
            return this;
        }

        public Builder setContentType(@Nullable String contentType) {
            track.contentType = contentType;
            return this;
        }

        public MediaTrack build() {
            return track;
        }
    }
}
