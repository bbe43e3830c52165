/*
 * Error codes for interstitial asset list failures, each pairing a number with a message: 100 for
 * network failures while loading the list, and 101 for failures parsing its response.
 */
package com.bitmovin.player.core.interstitial;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InterstitialErrorCode {
    NetworkError(100, "A network error occurred while trying to load interstitial asset list."),
    ParseError(101, "An error occurred while parsing the interstitial asset list response.");

    private static final EnumEntries<InterstitialErrorCode> entries = EnumEntriesKt.enumEntries(values());
    private final int code;
    private final String message;

    InterstitialErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
