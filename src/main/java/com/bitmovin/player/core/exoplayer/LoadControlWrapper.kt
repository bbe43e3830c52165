package com.bitmovin.player.core.exoplayer

import com.bitmovin.media3.exoplayer.LoadControl

/**
 * The load control that the engine is built with: it hands every call to the load control it
 * wraps.
 */
internal class LoadControlWrapper(loadControl: LoadControl) : LoadControl by loadControl
