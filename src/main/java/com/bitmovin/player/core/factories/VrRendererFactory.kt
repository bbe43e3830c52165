/*
 * Always returns null, so callers never get a VR renderer.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.api.vr.VrRenderer

internal object VrRendererFactory {
    fun createRenderer(): VrRenderer? = null
}
