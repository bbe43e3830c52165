package com.bitmovin.player.ui.web.vr

import android.view.Surface
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.internal.vr.GlVrRenderer
import java.util.WeakHashMap

/**
 * Which VR renderer each player renders into, with the surface of the renderer's video texture
 * (null until the renderer has made it).
 */
internal object VrPlayerBinder {
    private val bindings = WeakHashMap<Player, Pair<GlVrRenderer, Surface?>>()

    fun bind(player: Player, renderer: GlVrRenderer, surface: Surface?) {
        bindings[player] = renderer to surface
    }

    fun unbind(player: Player) {
        bindings.remove(player)
    }

    fun rendererOf(player: Player): GlVrRenderer? = bindings[player]?.first
}
