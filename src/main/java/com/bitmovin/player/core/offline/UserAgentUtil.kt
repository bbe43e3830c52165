package com.bitmovin.player.core.offline

import android.content.Context
import com.bitmovin.media3.common.util.Util
import com.bitmovin.player.core.R

/**
 * Generates the user agent from the given context and the app name resource.
 * @param context context to generate user agent string from.
 * @return the user agent string.
 */
internal fun createUserAgent(context: Context): String =
    Util.getUserAgent(context, context.getString(R.string.app_name))
