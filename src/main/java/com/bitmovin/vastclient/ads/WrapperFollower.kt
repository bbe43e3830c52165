package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.model.Wrapper
import com.bitmovin.vastclient.internal.util.Result

/**
 * Follows one [Wrapper] reached through the wrappers of [chain] (outermost first) and gives the
 * ads of the VAST response it points at, or the VAST error that rejects it.
 */
internal interface WrapperFollower {
    suspend fun resolve(
        wrapper: Wrapper,
        maxWrappers: Int,
        chain: List<Wrapper>,
    ): Result<Collection<AdOutcome>, VastError>
}
