/*
 * Models ad tracking events as a closed set of data classes, each holding the url tied to that
 * event. Because the interface is sealed, a `when` expression over it can be exhaustive with no
 * else branch, so any new variant must be handled wherever such a `when` exists.
 */
package com.bitmovin.player.core.adevent

internal sealed interface TrackingEvent2 {
    val url: String

    data class Loaded(override val url: String) : TrackingEvent2
    data class AcceptInvitationLinear(override val url: String) : TrackingEvent2
    data class Start(override val url: String) : TrackingEvent2
    data class FirstQuartile(override val url: String) : TrackingEvent2
    data class Midpoint(override val url: String) : TrackingEvent2
    data class ThirdQuartile(override val url: String) : TrackingEvent2
    data class Complete(override val url: String) : TrackingEvent2
    data class Pause(override val url: String) : TrackingEvent2
    data class Resume(override val url: String) : TrackingEvent2
    data class Rewind(override val url: String) : TrackingEvent2
    data class Unmute(override val url: String) : TrackingEvent2
    data class Mute(override val url: String) : TrackingEvent2
    data class Fullscreen(override val url: String) : TrackingEvent2
    data class FullscreenExit(override val url: String) : TrackingEvent2
    data class Skip(override val url: String) : TrackingEvent2
    data class OtherAdInteraction(override val url: String) : TrackingEvent2
    data class TimeSpentViewing(override val url: String) : TrackingEvent2
    /**
     * Offset is part of data-class equality, so Progress events that share a url but differ in
     * offset are distinct values.
     */
    data class Progress(override val url: String, val offset: Threshold) : TrackingEvent2

    data class PlayerExpand(override val url: String) : TrackingEvent2
    data class PlayerCollapse(override val url: String) : TrackingEvent2
    data class BreakEnd(override val url: String) : TrackingEvent2
    data class BreakStart(override val url: String) : TrackingEvent2
    data class Error(override val url: String) : TrackingEvent2

    /**
     * The id is nullable here and in the three variants below, and equality compares it, so a null
     * id and a set id yield different events.
     */
    data class Click(override val url: String, val id: String?) : TrackingEvent2
    data class CustomClick(override val url: String, val id: String?) : TrackingEvent2
    data class Impression(override val url: String, val id: String?) : TrackingEvent2
    /**
     * viewable is a nullable Boolean, allowing true, false or null.
     */
    data class ViewableImpression(override val url: String, val id: String?, val viewable: Boolean?) : TrackingEvent2
}
