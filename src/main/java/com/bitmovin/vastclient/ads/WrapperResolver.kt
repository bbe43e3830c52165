package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.model.Wrapper
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result

/**
 * Resolves one wrapper hop. The wrapper is rejected with
 * [VastError.WrapperErrorTooManyWrappers] when [chain] already holds [maxWrappers]
 * wrappers or its last wrapper does not allow following further wrappers.
 * Otherwise the followed VAST is loaded via [loader] and its ads are split
 * according to [Wrapper.allowMultipleAds].
 */
internal class WrapperResolver(
  private val loader: VastLoader,
) : WrapperFollower {

  override suspend fun resolve(
    wrapper: Wrapper,
    maxWrappers: Int,
    chain: List<Wrapper>,
  ): Result<Collection<AdOutcome>, VastError> {
    // An empty chain has no last wrapper, so following is allowed. With maxWrappers 3, a chain of
    // 3 is rejected, and maxWrappers 0 rejects every wrapper.
    if (chain.size >= maxWrappers || !(chain.lastOrNull()?.followAdditionalWrappers ?: true)) {
      return Err(VastError.WrapperErrorTooManyWrappers)
    }

    val followed = when (val loaded = loader.load(wrapper.vastAdTagUri)) {
      is Ok -> loaded.value
      // any failure to load or parse the followed VAST becomes a general wrapper error
      is Err -> return Err(VastError.GeneralWrapperError)
    }

    // A followed VAST that loads but holds no Ad elements gets its own error, distinct from a load
    // failure.
    if (followed.ads.isEmpty()) {
      return Err(VastError.WrapperErrorNoVastResponse)
    }

    val entries = AdGroupSplitter.split(followed.ads, wrapper.allowMultipleAds)
    // If splitting leaves nothing, this is a general wrapper error, not a success with no ads.
    return if (entries.isEmpty()) {
      Err(VastError.GeneralWrapperError)
    } else {
      Ok(entries)
    }
  }
}
