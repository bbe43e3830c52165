/*
 * Builds a stock media3 DefaultHttpDataSource factory whose only setting is whether redirects may
 * switch between HTTP and HTTPS.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.DefaultHttpDataSource
import com.bitmovin.media3.datasource.HttpDataSource

internal class DefaultHttpDataSourceFactoryProvider() {
    fun createDefaultFactory(
        allowCrossProtocolRedirects: Boolean,
    ): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
    }
}
