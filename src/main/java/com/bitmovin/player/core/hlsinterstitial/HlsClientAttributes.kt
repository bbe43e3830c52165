package com.bitmovin.player.core.hlsinterstitial

import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist.ClientDefinedAttribute

/**
 * These timeline and content attributes never reach the resulting map.
 */
private val excludedAttributeNames = setOf("X-TIMELINE-STYLE", "X-TIMELINE-OCCUPIES", "X-CONTENT-MAY-VARY")

fun List<ClientDefinedAttribute>.toAttributeMap(): Map<String, String> =
    filter { it.name !in excludedAttributeNames }.mapNotNull {
        // Attributes of any other type map to null and are dropped. With duplicate names, toMap
        // keeps the last value.
        when (it.type) {
            // attribute types that carry a text value
            0, 1 ->
                it.name to it.textValue
            // attribute type that carries a double value
            2 ->
                it.name to it.doubleValue.toString()
            else ->
                null
        }
    }.toMap()
