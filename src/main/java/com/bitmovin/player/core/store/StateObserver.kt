package com.bitmovin.player.core.store

import com.bitmovin.player.core.sourcestate.PlayerStore2

/**
 * The player's store as the parts that follow its values take it.
 */
internal interface StateObserver : PlayerStore2
