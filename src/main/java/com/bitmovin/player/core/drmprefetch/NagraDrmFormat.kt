package com.bitmovin.player.core.drmprefetch

import com.bitmovin.media3.common.DrmInitData
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.MimeTypes
import com.bitmovin.player.api.drm.NagraConnectConfig

/**
 * [Format] which only has the Nagra Connect DRM [Format.drmInitData] set, used for pre-fetching.
 */
internal object NagraDrmFormat {
    /**
     * Shared by every prefetch. The scheme UUID and MIME type select Nagra Connect, and the scheme
     * data carries no init bytes.
     */
    val drmFormat: Format =
        Format.Builder()
            .setDrmInitData(DrmInitData(listOf(DrmInitData.SchemeData(NagraConnectConfig.UUID, MimeTypes.VIDEO_MP4, ByteArray(0)))))
            .build()
}
