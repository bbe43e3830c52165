package com.bitmovin.player.core.flags

internal object MediaFlags {
    /**
     * Whether every bit of the flag is set in the flags.
     */
    fun hasFlag(flags: Int, flag: Int): Boolean = flags and flag == flag
}
