/*
 * Enumerates macro scopes; MacroFactory maps request URLs to RequestUri and
 * InterstitialTrackingPixel to null.
 */
package com.bitmovin.player.core.macro;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MacroScope {
    TrackingPixel,
    VastRequestUrl,
    VmapRequestUrl,
    AdManifestRequestUrl,
    InterstitialTrackingPixel;

    private static final EnumEntries<MacroScope> entries = EnumEntriesKt.enumEntries(values());
}
