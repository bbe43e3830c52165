package com.bitmovin.player.core.ads

import android.graphics.Rect
import android.view.View

/**
 * Utility for getting view-level viewability information.
 */
internal class AdViewabilityTracker(
    private val adViewGroupHolder: AdViewGroupHolder
) {

    /**
     * Returns the fraction of the view that is visible on the screen.
     *
     * @return The fraction of the view that is visible on the screen.
     */
    fun getVisibleFraction(): Float {
        val view = adViewGroupHolder.adViewGroup ?: return 0f
        // Multiplied as Long so large sizes cannot overflow Int, and negative sizes count as zero.
        // For example, 1920x1080 gives 2,073,600.
        val viewArea = view.width.coerceAtLeast(0).toLong() *
            view.height.coerceAtLeast(0).toLong()
        val isAttached = view.isAttachedToWindow && view.windowToken != null
        if (viewArea <= 0L || !view.isShown || !isAttached) return 0f

        // An attached, shown view still reports 0 while its window lacks focus.
        if (!view.hasWindowFocus()) return 0f

        val screenRect = getScreenRect(view)

        val directVisibleRect = getGlobalRect(view) ?: return 0f
        // The visible part is clipped to the view's own bounds in window coordinates. No overlap means 0.
        val directVisible = intersectRects(directVisibleRect, screenRect)

        if (directVisible == null) return 0f

        val directVisibleArea = directVisible.width().coerceAtLeast(0).toLong() *
            directVisible.height().coerceAtLeast(0).toLong()
        // Example: a 1920x1080 view with only 540 rows visible gives 1920*540 / 2,073,600 = 0.5.
        return directVisibleArea / viewArea.toFloat()
    }

    private fun getScreenRect(view: View): Rect {
        val width = view.width.coerceAtLeast(0)
        val height = view.height.coerceAtLeast(0)

        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], width + location[0], height + location[1])
    }

    /**
     * Returns the visible part of the view in global coordinates, or null if no part is visible.
     */
    private fun getGlobalRect(view: View): Rect? {
        val rect = Rect()
        return if (view.getGlobalVisibleRect(rect)) rect else null
    }

    private fun intersectRects(rect1: Rect, rect2: Rect): Rect? {
        val result = Rect(rect1)
        return if (result.intersect(rect2)) result else null
    }
}
