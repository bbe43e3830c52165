package com.bitmovin.player.core.persistence

import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.PrepareMessageCallback

/**
 * The app's DRM callbacks of an offline content.
 */
internal data class DrmCallbacks(
    val prepareMessageCallback: PrepareMessageCallback?,
    val prepareLicenseCallback: PrepareLicenseCallback?,
)
