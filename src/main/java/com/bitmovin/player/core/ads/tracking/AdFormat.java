/*
 * Ad formats handed to event tracking, with a cached Kotlin entries list.
 */
package com.bitmovin.player.core.ads.tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdFormat {
    Vast,
    Interstitial;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
