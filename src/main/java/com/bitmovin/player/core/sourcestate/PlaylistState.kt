package com.bitmovin.player.core.sourcestate

/**
 * The state of the playlist as a whole, which reduces the player store's actions.
 */
internal class PlaylistState(
    val sourceIds: ObservableValue<List<String>>,
    val currentSourceId: ObservableValue<String>,
    val preload: ObservableValue<Boolean>,
    val mainContentDecodingDisabledDuringAds: ObservableValue<Boolean>,
    val mainContentCodecRestored: ObservableValue<Boolean> = PlaylistProperty(false),
) {
    /**
     * The id of the source that plays now.
     */
    val activeSourceId: ObservableValue<String>
        get() = currentSourceId

    fun dispatch(action: PlayerStoreAction) {
        when (action) {
            PlayerStoreAction.Preload -> (preload as PlaylistProperty).update { true }
            is PlayerStoreAction.SetMainContentCodecRestored ->
                (mainContentCodecRestored as PlaylistProperty).update { action.restored }
        }
    }
}
