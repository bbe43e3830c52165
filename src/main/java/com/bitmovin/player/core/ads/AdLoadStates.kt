/*
 * Flags ad item states that ended through error or destruction.
 */
package com.bitmovin.player.core.ads

internal val AdItemState.isErrorOrDestroyed: Boolean
    get() = this == AdItemState.ERROR || this == AdItemState.DESTROYED
