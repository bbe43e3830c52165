// Stand-in for the player's media engine (a Media3 build, not served here): a track's format.
package com.bitmovin.media3.common;

/**
 * Unlike Media3's Format, which compares formats field by field in equals and hashCode, this stub
 * keeps Object identity, so two formats built alike are not equal.
 */
public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String label;
    public final String language;
    public final String sampleMimeType;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final String codecs;
    public final int roleFlags;
    public final int selectionFlags;
    public final Object customData;
    public final DrmInitData drmInitData;

    private Format(Builder builder) {
        id = builder.id;
        label = builder.label;
        // The language is stored as given here, whereas Media3 normalizes the language code when
        // it builds a Format.
        language = builder.language;
        sampleMimeType = builder.sampleMimeType;
        bitrate = builder.bitrate;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        codecs = builder.codecs;
        roleFlags = builder.roleFlags;
        selectionFlags = builder.selectionFlags;
        customData = builder.customData;
        drmInitData = builder.drmInitData;
    }

    public static final class Builder {
        private String id;
        private String label;
        private String language;
        private String sampleMimeType;
        private int bitrate = NO_VALUE;
        private int width = NO_VALUE;
        private int height = NO_VALUE;
        private float frameRate = NO_VALUE;
        private String codecs;
        private int roleFlags;
        private int selectionFlags;
        private Object customData;
        private DrmInitData drmInitData;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setSampleMimeType(String sampleMimeType) {
            this.sampleMimeType = sampleMimeType;
            return this;
        }

        public Builder setPeakBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFrameRate(float frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setCodecs(String codecs) {
            this.codecs = codecs;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setRoleFlags(int roleFlags) {
            this.roleFlags = roleFlags;
            return this;
        }

        public Builder setSelectionFlags(int selectionFlags) {
            this.selectionFlags = selectionFlags;
            return this;
        }

        public Builder setCustomData(Object customData) {
            this.customData = customData;
            return this;
        }

        public Builder setDrmInitData(DrmInitData drmInitData) {
            this.drmInitData = drmInitData;
            return this;
        }

        public Format build() {
            return new Format(this);
        }
    }
}
