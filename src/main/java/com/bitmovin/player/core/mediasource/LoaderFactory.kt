package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import com.bitmovin.player.core.source2.ConfigService

/**
 * Joins the loaders of a period's streams for the player's DASH, HLS and Smooth Streaming
 * sources. Joining them is the engine's work.
 */
internal class LoaderFactory(configService: ConfigService) : CompositeSequenceableLoaderFactory
