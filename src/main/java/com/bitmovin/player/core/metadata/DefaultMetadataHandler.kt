package com.bitmovin.player.core.metadata

/**
 * The source's metadata handler. The contract names no member, so it holds nothing.
 */
internal class DefaultMetadataHandler : MetadataHandler
