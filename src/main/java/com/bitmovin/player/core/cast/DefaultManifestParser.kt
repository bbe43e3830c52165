package com.bitmovin.player.core.cast

/**
 * The cast part's manifest parser that the player is built with.
 */
internal class DefaultManifestParser : ManifestParser
