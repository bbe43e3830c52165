/*
 * Checks once whether the shared Cast context can be created, and caches that answer for every
 * later call.
 */
package com.bitmovin.player.core.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

private var castAvailable: Boolean? = null

internal fun isCastAvailable(context: Context): Boolean {
    castAvailable?.let { return it }

    val available = runCatching { CastContext.getSharedInstance(context.applicationContext) }.isSuccess
    castAvailable = available

    return available
}
