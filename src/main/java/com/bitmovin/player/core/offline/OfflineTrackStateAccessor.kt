/*
 * Exposes the track state file of an OfflineSourceConfig as a static call for Java callers, and
 * returns null when none is set.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.offline.OfflineSourceConfig
import java.io.File

internal object OfflineTrackStateAccessor {

    @JvmStatic
    fun getTrackStateFile(sourceConfig: OfflineSourceConfig): File? =
        sourceConfig.trackStateFile
}
