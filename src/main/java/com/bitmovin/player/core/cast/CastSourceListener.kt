package com.bitmovin.player.core.cast

/**
 * A source's cast sources manager, as the source scope builds it.
 */
internal interface CastSourceListener : SourceListener
