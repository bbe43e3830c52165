/*
 * Extension predicates classify an interstitial as pre-roll or post-roll by substring-matching its
 * cue text.
 */
package com.bitmovin.player.core.hlsinterstitial

import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Interstitial

fun Interstitial.isPost() = cue.contains("POST")

fun Interstitial.isPre() = cue.contains("PRE")

fun Interstitial.isPreOrPost() = isPre() || isPost()
