package com.bitmovin.player.api

/**
 * Settings for HLS sources.
 */
class HlsConfig
