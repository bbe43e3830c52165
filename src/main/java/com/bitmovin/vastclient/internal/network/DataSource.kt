package com.bitmovin.vastclient.internal.network

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Result

/**
 * Representation of a single data source, aka vast url
 */
internal interface DataSource {
    /**
     * Retrieves the data from the data source
     */
    suspend fun fetch() : Result<String, Error>
}
