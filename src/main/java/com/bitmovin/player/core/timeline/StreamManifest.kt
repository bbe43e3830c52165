package com.bitmovin.player.core.timeline

import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.media3.exoplayer.hls.HlsManifest
import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifest
import kotlin.jvm.JvmInline

/**
 * Each media3 manifest type is wrapped, so a when over StreamManifest can cover every case.
 */
internal sealed interface StreamManifest {
    @JvmInline
    value class DashManifestValue(val value: DashManifest) : StreamManifest

    @JvmInline
    value class SmoothManifestValue(val value: SsManifest) : StreamManifest

    @JvmInline
    value class HlsManifestValue(val value: HlsManifest) : StreamManifest
}
