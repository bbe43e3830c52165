/*
 * A source's error codes, numbered from 2000, apart from the player's; 2100–2104 are loading and
 * connection failures, 2200–2205 DRM failures.
 */
package com.bitmovin.player.api.deficiency

enum class SourceErrorCode(override val value: Int) : ErrorCode {
    General(2000),
    UnsupportedStreamType(2001),
    Io(2100),
    ConnectionFailed(2101),
    ConnectionTimeout(2102),
    HttpStatusCode(2103),
    ClearTextConnection(2104),
    DrmGeneral(2200),
    DrmRequestFailed(2201),
    DrmUnsupported(2202),
    DrmKeyExpired(2203),
    DrmConfigurationFailed(2204),
    DrmDisallowedOperation(2205),
}
