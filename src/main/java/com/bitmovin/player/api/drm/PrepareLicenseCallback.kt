package com.bitmovin.player.api.drm

/**
 * Turns the body of the licence response into the licence that the DRM system takes.
 */
fun interface PrepareLicenseCallback {
    fun prepareLicense(licenseResponse: ByteArray): ByteArray
}
