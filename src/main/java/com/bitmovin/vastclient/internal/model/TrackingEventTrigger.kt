/*
 * Lists the tracking event kinds a VAST creative can report, each paired with its exact event
 * string. The strings are camelCase, such as "fullscreenExit", while the constant names are
 * capitalized, such as FullscreenExit, so string matching has to use event, not name.
 */
package com.bitmovin.vastclient.internal.model

internal enum class TrackingEventTrigger(val event: String) {
    Mute("mute"),
    Unmute("unmute"),
    Pause("pause"),
    Resume("resume"),
    Rewind("rewind"),
    Skip("skip"),
    Fullscreen("fullscreen"),
    FullscreenExit("fullscreenExit"),
    PlayerExpand("playerExpand"),
    PlayerCollapse("playerCollapse"),
    Start("start"),
    FirstQuartile("firstQuartile"),
    Midpoint("midpoint"),
    ThirdQuartile("thirdQuartile"),
    Complete("complete"),
    AcceptInvitationLinear("acceptInvitationLinear"),
    TimeSpentViewing("timeSpentViewing"),
    OtherAdInteraction("otherAdInteraction"),
    Progress("progress"),
    CreativeView("creativeView"),
    AdExpand("adExpand"),
    AcceptInvitation("acceptInvitation"),
    AdCollapse("adCollapse"),
    Minimize("minimize"),
    Close("close"),
    OverlayViewDuration("overlayViewDuration")
}
