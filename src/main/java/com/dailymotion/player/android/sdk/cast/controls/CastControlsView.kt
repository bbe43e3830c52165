package com.dailymotion.player.android.sdk.cast.controls

import android.content.Context
import android.widget.FrameLayout

/** The controls shown over the player while it casts; only the cast extension registers them. */
class CastControlsView(context: Context) : FrameLayout(context)
