/*
 * Holds the current VR renderer and, after every assignment, calls onRendererChanged with the old
 * and new renderer.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrRenderer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class VrRendererHolder(renderer: VrRenderer) {

    var renderer: VrRenderer by RendererChangeProperty(renderer)

    var onRendererChanged: ((VrRenderer, VrRenderer) -> Unit)? = null

    inner class RendererChangeProperty(initialValue: VrRenderer) : ObservableProperty<VrRenderer>(
        initialValue
    ) {
        /**
         * Fires even when the same renderer is assigned again; with no listener set, the change
         * passes silently.
         */
        override fun afterChange(property: KProperty<*>, oldValue: VrRenderer, newValue: VrRenderer) =
            onRendererChanged?.invoke(oldValue, newValue) ?: Unit
    }
}
