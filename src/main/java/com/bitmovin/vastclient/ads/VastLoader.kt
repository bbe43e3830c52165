package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Result

/** Loads and parses the VAST document at a URL. */
internal interface VastLoader {
    suspend fun load(url: String): Result<ParsedAdResponse, Error>
}
