package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.xml.XmlElement
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration

/**
 * Loads a VAST response and resolves its wrappers into the ads to play. Errors are reported to
 * [baseErrorUrls] besides the error URLs of the response.
 */
internal interface VastClient {
    suspend fun fetchAndResolve(
        vastUrl: String,
        timeout: Duration,
        baseErrorUrls: List<String>,
    ): Result<VastResponse, Error>

    /** Resolves an already parsed VAST document; error pings run in [outerScope]. */
    suspend fun resolve(
        xmlElement: XmlElement,
        timeout: Duration,
        outerScope: CoroutineScope,
        baseErrorUrls: List<String> = emptyList(),
    ): Result<VastResponse, Error>
}
