/*
 * Obtains the Cast framework's CastContext by delegating to a CastContextProvider, which keeps the
 * lookup behind an injectable dependency.
 */
package com.bitmovin.player.core.factories

import android.content.Context
import com.bitmovin.player.core.cast.CastContextProvider
import com.google.android.gms.cast.framework.CastContext

abstract class CastFactories {
    companion object {

        fun createCastContext(dependencyCreator: CastContextProvider, context: Context): CastContext {
            return dependencyCreator.getCastContext(context)
        }
    }
}
