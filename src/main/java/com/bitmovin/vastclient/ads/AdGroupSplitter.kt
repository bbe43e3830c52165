package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.model.Ad
import com.bitmovin.vastclient.internal.model.Wrapper
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok

/** Turns the ads of a VAST response into the outcomes that are played. */
internal object AdGroupSplitter {
    /**
     * The most wrappers followed in a row for one ad (the VAST minimum a player supports); one more
     * fails the ad with [VastError.WrapperErrorTooManyWrappers].
     */
    const val MAX_WRAPPERS = 5

    /**
     * Resolves [ads] one at a time, in `sequence` order, following each wrapper through [follower]
     * until an inline ad or a failure: the iterator gives only inline [AdOutcome.AdSuccess]es and
     * [AdOutcome.AdFailure]s. A wrapper that resolves to several ads gives each of them in turn.
     */
    fun split(follower: WrapperFollower, ads: List<Ad>): AdIterator {
        val pending = ArrayDeque<AdOutcome>(ads.sortedBy { it.sequence }.map { AdOutcome.AdSuccess(it, emptyList()) })
        return object : AdIterator {
            override suspend fun next(): AdOutcome? {
                while (true) {
                    val outcome = pending.removeFirstOrNull() ?: return null
                    val wrapper = (outcome as? AdOutcome.AdSuccess)?.ad as? Wrapper ?: return outcome
                    val chain = outcome.wrappers
                    when (val followed = follower.resolve(wrapper, MAX_WRAPPERS, chain)) {
                        is Err -> return AdOutcome.AdFailure(followed.error, chain, listOf(wrapper))
                        is Ok -> followed.value.reversed().forEach { pending.addFirst(it.behind(chain + wrapper)) }
                    }
                }
            }
        }
    }

    /**
     * The ads that a wrapper's VAST response gives it: all of them when the wrapper allows
     * multiple ads, else only the first stand-alone ad (one without a `sequence`), as VAST says.
     */
    fun split(ads: List<Ad>, allowMultipleAds: Boolean): Collection<AdOutcome> =
        (if (allowMultipleAds) ads else ads.filter { it.sequence == null }.take(1))
            .map { AdOutcome.AdSuccess(it, emptyList()) }

    private fun AdOutcome.behind(wrappers: List<Wrapper>): AdOutcome = when (this) {
        is AdOutcome.AdSuccess -> copy(wrappers = wrappers + this.wrappers)
        is AdOutcome.AdFailure -> copy(wrappers = wrappers + this.wrappers)
    }
}
