package com.bitmovin.player.core.sourcestate

/**
 * A change to the state of the playlist as a whole.
 */
internal abstract class PlayerStoreAction {
    /**
     * Media is to be loaded before playback is started.
     */
    data object Preload : PlayerStoreAction()

    /**
     * The seek asked for is done: the engine is ready, or ended, at its target.
     */
    data object SeekFinished : PlayerStoreAction()

    /**
     * The player was destroyed.
     */
    data object Destroy : PlayerStoreAction()

    /**
     * The main content's decoder was restored after ads, or has to be again.
     */
    data class SetMainContentCodecRestored(val restored: Boolean) : PlayerStoreAction()
}
