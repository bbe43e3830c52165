/*
 * Turns a Player's time and time-shift readings into the positions, offsets and microsecond values
 * a Media3 session reports, and maps a Source to MediaMetadata. Each public method is a thin
 * wrapper that forwards to one private helper, so the arithmetic lives in the helpers. Time values
 * from the Player are in seconds and are converted through TimeUnits, which truncates toward zero
 * when casting to long. It also holds one fixed list of event types, built once when the class
 * loads.
 */
package com.bitmovin.player.media.session.timing;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.MediaMetadata;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.source.Source;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Shared helpers for converting a Bitmovin [Player]'s progress state into the values that
 * Media3 expects on a [MediaSession].
 *
 * For live streams, the position is calculated from the time shift values of the [Player].
 */
public abstract class PlaybackTimeUtils {
    /**
     * Returns milliseconds; for live players the result counts up from zero at the oldest
     * reachable point, as traced in computePositionMillis.
     */
    public static final long getPositionMillis(Player player) {
        return computePositionMillis(player);
    }

    public static final double getMaxTimeShift(Player player) {
        return getMaxAbsoluteTimeShift(player);
    }

    public static final double getLiveEdgeOffset(Player player) {
        return calculateLiveOffset(player);
    }

    /**
     * Only an exact positive infinity counts as live; a NaN or finite duration returns false.
     */
    private static final boolean hasInfiniteDuration(Source source) {
        return source.getDuration() == Double.POSITIVE_INFINITY;
    }

    private static final double getAbsoluteTime(Player player) {
        return player.getCurrentTime() + player.getPlaybackTimeOffsetToAbsoluteTime();
    }

    private static final double getAbsoluteTimeShift(Player player) {
        return Math.abs(player.getTimeShift());
    }

    private static final double getTotalAbsoluteTime(Player player) {
        return getAbsoluteTime(player) + getAbsoluteTimeShift(player);
    }

    private static final double getMaxAbsoluteTimeShift(Player player) {
        return Math.abs(player.getMaxTimeShift());
    }

    /**
     * Example: a current time of 100 s, an absolute offset of 0, a time shift of -10 and a max
     * time shift of -60 give 100 + 10 - 60 = 50 s.
     */
    private static final double calculateLiveOffset(Player player) {
        return getTotalAbsoluteTime(player) - getMaxAbsoluteTimeShift(player);
    }

    /**
     * Thirteen event classes, built once at class load; getPlayerEventTypes returns this same list
     * instance on every call.
     */
    private static final List<KClass<Event>> playerEventTypes = CollectionsKt.listOf(new KClass[]{
            Reflection.getOrCreateKotlinClass(PlayerEvent.Play.class),
            Reflection.getOrCreateKotlinClass(SourceEvent.Loaded.class),
            Reflection.getOrCreateKotlinClass(SourceEvent.Unloaded.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.Ready.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.Playing.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.Paused.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.Seeked.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.PlaybackFinished.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.TimeChanged.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.TimeShifted.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.StallStarted.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.StallEnded.class),
            Reflection.getOrCreateKotlinClass(PlayerEvent.Destroy.class),
    });

    public static final List<KClass<Event>> getPlayerEventTypes() {
        return playerEventTypes;
    }

    public static final boolean isLiveSource(Source source) {
        return hasInfiniteDuration(source);
    }

    private static final MediaMetadata createMediaMetadata(Source source) {
        return Media3MetadataMapperKt.toMediaMetadata(source);
    }

    public static final MediaMetadata getMediaMetadata(Source source) {
        return createMediaMetadata(source);
    }

    /**
     * Converts a seconds-based value to microseconds; negative values map to Media3's
     * unset time value (Long.MIN_VALUE + 1).
     */
    private static final long toMicrosClamped(double seconds) {
        // The test is strict, so 0.0 converts to 0 rather than unset, and 1.5 s becomes 1500000.
        return seconds < 0.0 ? C.TIME_UNSET : TimeUnits.secondsToMicros(seconds);
    }

    public static final long toMicros(double seconds) {
        return toMicrosClamped(seconds);
    }

    private static final long computePositionMillis(Player player) {
        // Live example: a max time shift of -60 and a time shift of -15 give 60 - 15 = 45 s,
        // returned as 45000, while a shift of 0 gives the full 60000. Taking absolute values makes
        // the sign of the shifts irrelevant. Liveness here comes from player.isLive(), not from
        // isLiveSource.
        return player.isLive() ?
                TimeUnits.secondsToMillis(getMaxAbsoluteTimeShift(player) - getAbsoluteTimeShift(player))
                :
                TimeUnits.secondsToMillis(player.getCurrentTime());
    }
}
