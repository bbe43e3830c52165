package com.bitmovin.player.api.network

/**
 * How the player makes its HTTP requests.
 */
class NetworkConfig
