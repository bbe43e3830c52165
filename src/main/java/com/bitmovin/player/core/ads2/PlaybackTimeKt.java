/*
 * Computes how much content time a played ad break replaces, choosing the rule from the
 * replace-content duration provider of the break's scheduled ad item.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.ads3.DurationProvider;
import com.bitmovin.player.core.ads3.DurationUnits;
import com.bitmovin.player.core.ads3.EstimatedDuration;
import com.bitmovin.player.core.ads3.InternalAdItem;
import com.bitmovin.player.core.ads3.LimitedDuration;

import kotlin.NoWhenBranchMatchedException;
import kotlin.comparisons.ComparisonsKt;
import kotlin.time.Duration;

public abstract class PlaybackTimeKt {
   public static final Duration getDuration(PlayedAdBreak playedAdBreak) {
      // The raw long result is boxed into a Duration for callers.
      return (Duration) DurationUnits.box(computeDuration(playedAdBreak));
   }

   private static final long computeDuration(PlayedAdBreak playedAdBreak) {
      // Reads the flow's current value, so the result reflects the item's state at the moment of
      // the call.
      DurationProvider durationProvider = ((InternalAdItem) playedAdBreak.getScheduledAdItem().getAdItemFlow().getValue()).getReplaceContentDuration();
      // Estimated duration: the media time actually played is used as is.
      if (durationProvider instanceof EstimatedDuration) {
         return playedAdBreak.getPlayedMediaDuration();
      }
      // For example, 40 s played against a 30 s limit gives 30 s, while 20 s played gives 20 s.
      if (durationProvider instanceof LimitedDuration) {
         // never longer than the configured limit
         return DurationUnits.minOf(playedAdBreak.getPlayedMediaDuration(),
               ((LimitedDuration) durationProvider).getLimit());
      }
      // Any provider type other than the three handled here throws NoWhenBranchMatchedException.
      if (!(durationProvider instanceof DurationProvider.FixedDuration)) {
         throw new NoWhenBranchMatchedException();
      }
      // Fixed duration: the configured raw value is returned no matter how long the break actually
      // played.
      return ((DurationProvider.FixedDuration) durationProvider).getRawDuration();
   }
}
