package com.bitmovin.player.ui.web.util

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

/**
 * Loads a poster image: an asset under `asset:///` or `file:///android_asset/`, else the URL's
 * content. Null when it can't be read or decoded.
 */
internal object PosterBitmapLoader {
    private val assetPrefixes = listOf("asset:///", "file:///android_asset/")

    suspend fun load(assets: AssetManager, poster: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val assetPrefix = assetPrefixes.firstOrNull { poster.startsWith(it) }
            val stream = if (assetPrefix != null) assets.open(poster.removePrefix(assetPrefix)) else URL(poster).openStream()
            stream.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }
}
