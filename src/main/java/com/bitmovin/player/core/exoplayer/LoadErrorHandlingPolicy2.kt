package com.bitmovin.player.core.exoplayer

import com.bitmovin.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy

/**
 * The player's answer to failed loads, which its media sources and sideloaded subtitles share.
 */
internal class LoadErrorHandlingPolicy2 : DefaultLoadErrorHandlingPolicy()
