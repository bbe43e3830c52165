package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.AdBuffet
import com.bitmovin.vastclient.internal.AdBundle
import com.bitmovin.vastclient.internal.model.InLine

/** Turns the outcomes of resolved ads into the [AdBundle]s that are played. */
internal object AdResultMapper {

    /** The bundle of a resolved ad; an [AdIterator] resolves each success to an inline ad. */
    fun map(outcome: AdOutcome.AdSuccess): AdBundle = AdBundle(outcome.ad as InLine, outcome.wrappers)

    /**
     * The ads of a pod in order; as VAST allows, a failed ad's place is taken by the next
     * stand-alone ad of [rootBuffet], or left out when the buffet is empty.
     */
    suspend fun toAdResults(adOutcomes: List<AdOutcome>, rootBuffet: AdBuffet): List<AdBundle> =
        adOutcomes.mapNotNull { outcome ->
            when (outcome) {
                is AdOutcome.AdSuccess -> map(outcome)
                is AdOutcome.AdFailure -> rootBuffet.next()
            }
        }

    /** [bufferAds] when there are any, else the first stand-alone ad of [dryBuffet], if any. */
    suspend fun withBuffet(bufferAds: List<AdBundle>, dryBuffet: AdBuffet): List<AdBundle> =
        bufferAds.ifEmpty { listOfNotNull(dryBuffet.next()) }
}
