package com.bitmovin.player.core.source2

/**
 * The source's timeline mapper. The contract names no member, so it holds nothing.
 */
internal class DefaultTimelineMapper : TimelineMapper
