/*
 * Creates a default Media3 HTTP source factory that sends the receiver string as its User-Agent.
 */
package com.bitmovin.player.core.http

import com.bitmovin.media3.datasource.DefaultHttpDataSource

internal fun String.createFactory(): DefaultHttpDataSource.Factory {
    return DefaultHttpDataSource.Factory().setUserAgent(this)
}
