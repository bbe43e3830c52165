package com.bitmovin.player.api

/**
 * A device, named by its model or by its device name.
 */
sealed class DeviceDescription {
    abstract val name: String

    data class ModelName(override val name: String) : DeviceDescription()

    data class DeviceName(override val name: String) : DeviceDescription()
}
