package com.bitmovin.player.core.download

import android.content.Context
import com.bitmovin.media3.datasource.cache.Cache
import com.bitmovin.media3.datasource.cache.NoOpCacheEvictor
import com.bitmovin.media3.datasource.cache.SimpleCache
import java.io.File

internal object CacheProvider {
    private val offlineCaches = mutableMapOf<File, Cache>()

    /**
     * The cache of offline content in the directory. One cache is made per directory, which no
     * other cache may use, and nothing is evicted from it.
     */
    @Synchronized
    fun getOfflineCache(cacheDirectory: File, context: Context): Cache =
        offlineCaches.getOrPut(cacheDirectory.absoluteFile) { SimpleCache(cacheDirectory, NoOpCacheEvictor()) }
}
