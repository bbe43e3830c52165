package com.bitmovin.player.api

import kotlinx.serialization.Serializable

/**
 * A device, named by its model or by its device name.
 */
sealed class DeviceDescription {
    abstract val name: String

    @Serializable
    data class ModelName(override val name: String) : DeviceDescription()

    @Serializable
    data class DeviceName(override val name: String) : DeviceDescription()
}
