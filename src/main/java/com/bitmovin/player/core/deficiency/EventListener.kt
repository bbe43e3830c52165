package com.bitmovin.player.core.deficiency

/**
 * Receives the warnings of a DRM session manager.
 */
fun interface EventListener {
    fun onWarning(code: AdSource, message: String)
}

/**
 * What a DRM session manager's warning is about.
 */
enum class AdSource {
    General,

    /**
     * The device's DRM cannot play at the security level that the content requires.
     */
    DrmSecurityLevelEnforcementFailed,
}
