/*
 * Lists the four reload states as a package-private enum, with Kotlin enum entries kept for
 * iterating them.
 */
package com.bitmovin.player.core.adplayback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ReloadState {
    Reload,
    Running,
    WaitingForInactive,
    Stopped;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
