package com.bitmovin.player.core.video

import com.bitmovin.player.base.internal.Disposable

/**
 * The player's video quality service, which the playback facade disposes; what it does is in no file.
 */
internal interface QualityConstants : Disposable
