/*
 * Wraps a given Cronet engine in a media3 Cronet data source factory, creating a new single-thread
 * executor on every call.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.media3.datasource.cronet.CronetDataSource
import java.util.concurrent.Executors
import org.chromium.net.CronetEngine

internal class CronetDataSourceFactoryProvider() {
    fun createDataSourceFactory(engine: CronetEngine): HttpDataSource.Factory {
        return CronetDataSource.Factory(engine, Executors.newSingleThreadExecutor())
    }
}
