package com.bitmovin.player.casting.data.caf

import kotlinx.serialization.Serializable

/**
 * The options of a source that a Cast (CAF) receiver loads it with: whether its requests carry
 * credentials, and the headers they carry.
 */
@Serializable
data class CafSourceOptions(
    val withCredentials: Boolean = false,
    val manifestWithCredentials: Boolean = false,
    val headers: Map<String, String>? = null,
)
