package com.bitmovin.player.core.media

import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.media3.exoplayer.dash.manifest.Period

/**
 * Told of each DASH period that plays, with its manifest, so that it can work out the period's
 * producer reference time.
 */
internal interface ProducerReferenceTimeListener {
    fun reportProducerReferenceTime(manifest: DashManifest, period: Period)
}
