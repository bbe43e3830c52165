/*
 * The player's error codes, each with its number as value; codes sharing a hundred share a kind,
 * such as 1100–1104 for decoding.
 */
package com.bitmovin.player.api.deficiency

enum class PlayerErrorCode(override val value: Int) : ErrorCode {
    General(1000),
    LicenseKeyNotFound(1001),
    LicenseAuthenticationFailed(1002),
    DecoderGeneral(1100),
    DecoderInitialization(1101),
    DecodingFailed(1102),
    DecodingUnsupported(1103),
    DecodingExceedsCapabilities(1104),
    Timeout(1200),
    InconsistentStateInIntegration(1300),
}
