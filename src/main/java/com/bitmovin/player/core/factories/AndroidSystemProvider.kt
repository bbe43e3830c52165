/*
 * Puts Android system lookups (handler creation, the main looper, a private SharedPreferences file
 * and the asset manager) behind instance methods, so callers get them from one injectable object.
 */
package com.bitmovin.player.core.factories

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper

internal class AndroidSystemProvider {
    fun createHandler(looper: Looper) =
        Handler(looper)

    fun getMainLooper(context: Context): Looper =
        context.mainLooper

    /**
     * The file name is fixed and the mode is MODE_PRIVATE, so every call with the same context
     * opens that one private preferences file.
     */
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("026433e40b436a8d1b14695e0579aa1b", Context.MODE_PRIVATE)

    fun getAssetManager(context: Context): AssetManager =
        context.assets
}
