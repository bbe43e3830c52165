package com.bitmovin.player.core.video

import com.bitmovin.player.base.internal.Disposable

/**
 * The frame rate of the video that plays now.
 */
internal interface FrameRateService : Disposable {
    fun getCurrentVideoFrameRate(): Float
}
