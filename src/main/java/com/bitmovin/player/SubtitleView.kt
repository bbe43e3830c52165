package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The app's view of the player's subtitles, which holds the engine's subtitle view.
 */
open class SubtitleView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet)
