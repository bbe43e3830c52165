package com.bitmovin.player.api.advertising.interstitials.tracking

/**
 * Used with [InterstitialCustomAttributesMappingRegistry.tracking] to specify
 * when an interstitial tracking event should be triggered.
 */
public enum class InterstitialTrackingEventTrigger {
    /**
     * Corresponds to source event name: `mute`
     */
    Mute,

    /**
     * Corresponds to source event name: `unmute`
     */
    Unmute,

    /**
     * Corresponds to source event name: `pause`
     */
    Pause,

    /**
     * Corresponds to source event name: `resume`
     */
    Resume,

    /**
     * Corresponds to source event name: `loaded`
     */
    Loaded,

    /**
     * Corresponds to source event name: `start`
     */
    Start,

    /**
     * Corresponds to source event name: `progress`
     */
    Progress,

    /**
     * Corresponds to source event name: `firstQuartile`
     */
    FirstQuartile,

    /**
     * Corresponds to source event name: `midpoint`
     */
    Midpoint,

    /**
     * Corresponds to source event name: `thirdQuartile`
     */
    ThirdQuartile,

    /**
     * Corresponds to source event name: `complete`
     */
    Complete,

    /**
     * Corresponds to source event name: `error`
     */
    Error,

    /**
     * Corresponds to source event name: `impression`
     */
    Impression,

    /**
     * Corresponds to source event name: `clickTracking`
     */
    Clicked,

    /**
     * Corresponds to source event name: `skip`
     */
    Skip,

    /**
     * Corresponds to source event name: `viewable`
     */
    Viewable,

    /**
     * Corresponds to source event name: `notViewable`
     */
    NotViewable,

    /**
     * Corresponds to source event name: `viewUndetermined`
     */
    ViewUndetermined,
}
