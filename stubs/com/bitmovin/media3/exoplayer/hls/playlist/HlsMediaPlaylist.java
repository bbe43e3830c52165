// Stand-in for the player's media engine (a Media3 build, not served here): an HLS media playlist,
// with the times that the player's live edge is worked out from and the DRM data of its segments.
package com.bitmovin.media3.exoplayer.hls.playlist;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.DrmInitData;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HlsMediaPlaylist extends HlsPlaylist {
    public final long startOffsetUs;
    public final long targetDurationUs;
    public final long partTargetDurationUs;
    public final ServerControl serverControl;
    public final List<Segment> segments;
    /** The playlist's EXT-X-DATERANGE interstitials (CLASS="com.apple.hls.interstitial"). */
    public final List<Interstitial> interstitials;

    public HlsMediaPlaylist(long startOffsetUs, long targetDurationUs, long partTargetDurationUs,
            ServerControl serverControl) {
        this(startOffsetUs, targetDurationUs, partTargetDurationUs, serverControl, Collections.emptyList());
    }

    public HlsMediaPlaylist(List<Segment> segments) {
        // Fills 0 for the start offset, the part target duration and both hold backs, where Media3
        // marks an absent value as C.TIME_UNSET, so code that tests for C.TIME_UNSET sees these as
        // set.
        this(0, 0, 0, new ServerControl(0, 0), segments);
    }

    public HlsMediaPlaylist(List<Segment> segments, List<Interstitial> interstitials) {
        this(0, 0, 0, new ServerControl(0, 0), segments, interstitials);
    }

    private HlsMediaPlaylist(long startOffsetUs, long targetDurationUs, long partTargetDurationUs,
            ServerControl serverControl, List<Segment> segments) {
        this(startOffsetUs, targetDurationUs, partTargetDurationUs, serverControl, segments, Collections.emptyList());
    }

    private HlsMediaPlaylist(long startOffsetUs, long targetDurationUs, long partTargetDurationUs,
            ServerControl serverControl, List<Segment> segments, List<Interstitial> interstitials) {
        this.interstitials = interstitials;
        this.startOffsetUs = startOffsetUs;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.serverControl = serverControl;
        this.segments = segments;
    }

    /** The playlist's EXT-X-SERVER-CONTROL hold backs. */
    public static final class ServerControl {
        public final long holdBackUs;
        public final long partHoldBackUs;

        public ServerControl(long holdBackUs, long partHoldBackUs) {
            this.holdBackUs = holdBackUs;
            this.partHoldBackUs = partHoldBackUs;
        }
    }

    /**
     * An interstitial of the playlist (an EXT-X-DATERANGE of the interstitial class); this
     * stand-in parses no playlists, so its interstitials are the ones a caller builds. Times are in
     * microseconds, C.TIME_UNSET when not set.
     */
    public static final class Interstitial {
        public final String id;
        @Nullable public final Uri assetUri;
        @Nullable public final Uri assetListUri;
        public final long startDateUnixUs;
        public final long endDateUnixUs;
        public final long durationUs;
        public final long plannedDurationUs;
        public final List<String> cue;
        public final long resumeOffsetUs;
        public final long playoutLimitUs;
        public final List<String> restrictions;
        public final List<ClientDefinedAttribute> clientDefinedAttributes;

        public Interstitial(String id, @Nullable Uri assetUri, @Nullable Uri assetListUri,
                long startDateUnixUs, long endDateUnixUs, long durationUs, long plannedDurationUs,
                List<String> cue, long resumeOffsetUs, long playoutLimitUs, List<String> restrictions,
                List<ClientDefinedAttribute> clientDefinedAttributes) {
            this.id = id;
            this.assetUri = assetUri;
            this.assetListUri = assetListUri;
            this.startDateUnixUs = startDateUnixUs;
            this.endDateUnixUs = endDateUnixUs;
            this.durationUs = durationUs;
            this.plannedDurationUs = plannedDurationUs;
            this.cue = cue;
            this.resumeOffsetUs = resumeOffsetUs;
            this.playoutLimitUs = playoutLimitUs;
            this.restrictions = restrictions;
            this.clientDefinedAttributes = clientDefinedAttributes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Interstitial)) return false;
            Interstitial other = (Interstitial) o;
            return id.equals(other.id) && Objects.equals(assetUri, other.assetUri)
                    && Objects.equals(assetListUri, other.assetListUri)
                    && startDateUnixUs == other.startDateUnixUs && endDateUnixUs == other.endDateUnixUs
                    && durationUs == other.durationUs && plannedDurationUs == other.plannedDurationUs
                    && cue.equals(other.cue) && resumeOffsetUs == other.resumeOffsetUs
                    && playoutLimitUs == other.playoutLimitUs && restrictions.equals(other.restrictions)
                    && clientDefinedAttributes.equals(other.clientDefinedAttributes);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, assetUri, assetListUri, startDateUnixUs, durationUs, cue);
        }
    }

    /** A client-defined (X-...) attribute of an interstitial: text, hex text or a number. */
    public static final class ClientDefinedAttribute {
        public static final int TYPE_TEXT = 0;
        public static final int TYPE_HEX_TEXT = 1;
        public static final int TYPE_DOUBLE = 2;

        public final String name;
        public final int type;
        @Nullable private final String textValue;
        private final double doubleValue;

        public ClientDefinedAttribute(String name, String textValue, int type) {
            this.name = name;
            this.textValue = textValue;
            this.doubleValue = 0;
            this.type = type;
        }

        public ClientDefinedAttribute(String name, double doubleValue) {
            this.name = name;
            this.textValue = null;
            this.doubleValue = doubleValue;
            this.type = TYPE_DOUBLE;
        }

        /**
         * Returns the text, or null for a number attribute, with no check of the type; Media3
         * throws when this is called on a TYPE_DOUBLE attribute.
         */
        public String getTextValue() {
            return textValue;
        }

        /**
         * Returns 0 for a text attribute, with no check of the type; Media3 throws unless the type
         * is TYPE_DOUBLE.
         */
        public double getDoubleValue() {
            return doubleValue;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ClientDefinedAttribute)) return false;
            ClientDefinedAttribute other = (ClientDefinedAttribute) o;
            return name.equals(other.name) && type == other.type
                    && Objects.equals(textValue, other.textValue) && doubleValue == other.doubleValue;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type, textValue, doubleValue);
        }
    }

    public static final class Segment {
        @Nullable
        public final DrmInitData drmInitData;

        public Segment(@Nullable DrmInitData drmInitData) {
            this.drmInitData = drmInitData;
        }
    }
}
