/*
 * The player's warning codes; their values reuse the numbers of PlayerErrorCode, so a value alone
 * does not tell a warning from an error.
 */
package com.bitmovin.player.api.deficiency

enum class PlayerWarningCode(override val value: Int) : WarningCode {
    General(1000),
    PlaylistManipulationFailed(1001),
    MainContentDecodingDuringAdsDisabled(1002),
    RemotePlaybackFailed(1100),
    DrmGeneral(1200),
    AdvertisingGeneral(1300),
    AdBreakFetchingFailed(1301),
    AdDiscarded(1302),
    InconsistentStateInIma(1303),
    DisablingImaUiFailed(1304),
    ApplyingImaUiElementPreferenceFailed(1305),
}
