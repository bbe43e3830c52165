package com.bitmovin.player.api

/**
 * How the player's licence is checked.
 */
class LicensingConfig
