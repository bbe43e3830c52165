/*
 * Helpers for interstitial ad breaks. Some emit ad manifest load and loaded player events, and
 * others derive ad durations, each public method delegating to a private one. The remaining
 * duration depends on the kind of replace-content duration on the current ad item. A fixed
 * duration is used as is, a limit is capped by the summed asset durations, and an estimate is the
 * summed asset durations alone.
 */
package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.ads.AdPlaybackState;
import com.bitmovin.player.core.ads2.AdsProvider;
import com.bitmovin.player.core.ads3.AdEntityType;
import com.bitmovin.player.core.ads3.DurationProvider;
import com.bitmovin.player.core.ads3.DurationUnits;
import com.bitmovin.player.core.ads3.EstimatedDuration;
import com.bitmovin.player.core.ads3.InternalAdItem;
import com.bitmovin.player.core.ads3.LimitedDuration;
import com.bitmovin.player.core.ads3.TrackedAdBreak;
import com.bitmovin.player.core.interstitialasset.InterstitialAsset;
import com.bitmovin.player.core.event.EventEmitter2;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

public abstract class AdBreakUtils {
    private static final void emitAdManifestLoadEvent(EventEmitter2 eventEmitter2, TrackedAdBreak adBreak) {
        // The same ad break object fills both constructor arguments of the event.
        eventEmitter2.emit(new PlayerEvent.AdManifestLoad(adBreak, adBreak));
    }

    public static final void emitAdManifestLoad(EventEmitter2 eventEmitter2, TrackedAdBreak adBreak) {
        emitAdManifestLoadEvent(eventEmitter2, adBreak);
    }

    public static final void emitAdManifestLoaded(EventEmitter2 eventEmitter2, AdsProvider adsProvider, long downloadTime) {
        emitAdManifestLoadedEvent(eventEmitter2, adsProvider, downloadTime);
    }

    private static final void emitAdManifestLoadedEvent(EventEmitter2 eventEmitter2, AdsProvider adsProvider, long downloadTime) {
        // The same ads provider fills both constructor arguments, and the download time is passed
        // through unchanged.
        eventEmitter2.emit(new PlayerEvent.AdManifestLoaded(adsProvider, adsProvider, downloadTime));
    }

    public static final Double durationOrNull(InternalAdItem internalAdItem) {
        return durationIfUnrestricted(internalAdItem);
    }

    /**
     * Yields null for a Restricted skip policy and 0.0 for any other policy.
     */
    private static final Double durationIfUnrestricted(InternalAdItem internalAdItem) {
        Double duration = 0.0;
        if (internalAdItem.getSkipPolicy() == AdEntityType.Restricted) {
            return null;
        }
        return duration;
    }

    public static final Double getRemainingDuration(AdPlaybackState adPlaybackState, List<InterstitialAsset> list) {
        return computeRemainingDuration(adPlaybackState, list);
    }

    private static final Double computeRemainingDuration(AdPlaybackState adPlaybackState, List<InterstitialAsset> list) {
        // The flow's current value must be a non-null InternalAdItem: any other type throws
        // ClassCastException, and null fails on the getter call.
        DurationProvider replaceContentDuration = ((InternalAdItem) adPlaybackState.getAdItemFlow().getValue()).getReplaceContentDuration();
        // A fixed duration decides the result on its own: the asset list is ignored and the raw
        // duration is converted to seconds.
        if (replaceContentDuration instanceof DurationProvider.FixedDuration) {
            return Double.valueOf(DurationUnits.toDouble(((DurationProvider.FixedDuration) replaceContentDuration).getRawDuration(), DurationUnit.SECONDS));
        }
        boolean isLimited = replaceContentDuration instanceof LimitedDuration;
        // One accumulator serves both the limited and the estimated branch, because only one of
        // them runs per call.
        double assetsDuration = 0.0;
        Double totalAssetsDuration = null;
        if (isLimited) {
            // Without an asset list the limit alone applies
            if (list != null) {
                // Sums every asset's duration, so an empty list gives 0.0, and the min below then
                // returns 0.0.
                Iterator<InterstitialAsset> it = list.iterator();
                while (it.hasNext()) {
                    assetsDuration += it.next().getDuration();
                }
                totalAssetsDuration = assetsDuration;
            }
            LimitedDuration limitedDuration = (LimitedDuration) replaceContentDuration;
            double limit = DurationUnits.toDouble(limitedDuration.getLimit(), DurationUnit.SECONDS);
            // Example: with a 30 s limit and assets of 10 s and 15 s the result is min(30, 25) =
            // 25, while a null list gives min(30, 30) = 30.
            return Double.valueOf(Math.min(limit, totalAssetsDuration != null ? totalAssetsDuration.doubleValue() : limit));
        }
        // Any other duration kind reaches this throw, and so does a null replace-content duration,
        // since it fails every instanceof check.
        if (!(replaceContentDuration instanceof EstimatedDuration)) {
            throw new NoWhenBranchMatchedException();
        }
        // An estimated duration rests entirely on the asset list, so without a list the method
        // returns null.
        if (list != null) {
            Iterator<InterstitialAsset> iterator = list.iterator();
            while (iterator.hasNext()) {
                assetsDuration += iterator.next().getDuration();
            }
            // Example: assets with durations 12 and 8 give 20.0.
            return Double.valueOf(assetsDuration);
        }
        return null;
    }
}
