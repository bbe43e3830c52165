/*
 * Pause state enum with the values None, Paused and Resumed, plus a Kotlin EnumEntries list of
 * those values.
 */
package com.bitmovin.player.core.playbackstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum PlaybackPauseState {
    None,
    Paused,
    Resumed;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
