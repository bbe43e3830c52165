package com.bitmovin.player.core.ads

import android.view.View
import android.view.ViewGroup

internal object AdViewUtils {
    /**
     * Adds the child to the parent, taken from its former parent first; nothing happens when it is
     * the parent's child already.
     */
    fun attachView(parent: ViewGroup, child: View) {
        if (child.parent === parent) return
        (child.parent as? ViewGroup)?.removeView(child)
        parent.addView(child)
    }
}
