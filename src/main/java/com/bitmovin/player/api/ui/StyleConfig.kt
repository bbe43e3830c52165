package com.bitmovin.player.api.ui

/**
 * How the player's user interface looks.
 */
class StyleConfig
