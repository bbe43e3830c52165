package com.bitmovin.player.core.deficiency

import com.bitmovin.media3.datasource.HttpDataSource
import java.io.IOException

/**
 * Tells network errors, after which a load may succeed when it is tried again, from the others.
 */
object NetworkErrorClassifier {
    /**
     * A request that got no HTTP response (the connection failed, timed out or broke off) is a
     * network error; a response with a bad status code is not.
     */
    @JvmStatic
    fun isNetworkError(error: IOException): Boolean =
        error is HttpDataSource.HttpDataSourceException && error !is HttpDataSource.InvalidResponseCodeException
}
