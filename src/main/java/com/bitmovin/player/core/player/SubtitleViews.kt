/*
 * Creates a media3 SubtitleView that fills a FrameLayout parent, and adds such a view as a child
 * of the player's own SubtitleView type through addView.
 */
package com.bitmovin.player.core.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.bitmovin.media3.ui.SubtitleView

internal fun createSubtitleView(
    context: Context,
    attributeSet: AttributeSet?,
): SubtitleView {
    return SubtitleView(context, attributeSet).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
    }
}

internal fun com.bitmovin.player.SubtitleView.addSubtitleView(
    subtitleView: SubtitleView,
) {
    addView(subtitleView)
}
