/*
 * The four ad playback milestones, ordered from the first quarter to completion.
 */
package com.bitmovin.player.core.adevent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Quartile {
    First,
    Second,
    Third,
    Completed;

    private static final EnumEntries<Quartile> entries = EnumEntriesKt.enumEntries(values());
}
