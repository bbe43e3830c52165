/*
 * Three kinds of ad entity: a break, a single ad, or restricted.
 */
package com.bitmovin.player.core.ads3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdEntityType {
    AdBreak,
    Ad,
    Restricted;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
