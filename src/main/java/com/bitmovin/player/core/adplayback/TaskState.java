/*
 * Marks a task as pending, started or finished, a public enum with Kotlin enum entries.
 */
package com.bitmovin.player.core.adplayback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskState {
    Pending,
    Started,
    Finished;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
