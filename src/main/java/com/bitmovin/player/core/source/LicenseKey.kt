package com.bitmovin.player.core.source

/**
 * The licence key that a player is created with, which its licence is checked for.
 */
internal data class LicenseKey(val key: String)
