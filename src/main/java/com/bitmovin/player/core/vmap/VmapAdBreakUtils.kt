/*
 * Converts VMAP ad break models into the player's ad source configs and tracked ad breaks through
 * stateless companion helpers. resolveAdBreakSource looks for a linear break type, rejects
 * non-VAST templates, and copies the caller's source config with either the break's ad tag URI or
 * its inline VAST element. toAdBreak builds an IMA or a default tracked break whose schedule time,
 * position string and tracking pixels come from the break's time offset and tracking events. Every
 * result is a newly built object.
 */
package com.bitmovin.player.core.vmap

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads.AdResponse
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.DefaultAdBreak
import com.bitmovin.player.core.ads3.TrackedAdBreak
import com.bitmovin.player.core.ima.DefaultImaAdBreak
import com.bitmovin.vastclient.internal.deficiency.VmapError
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.vmap.model.AdBreak
import com.bitmovin.vastclient.internal.vmap.model.AdBreakTimeOffset
import com.bitmovin.vastclient.internal.vmap.model.AdBreakType
import com.bitmovin.vastclient.internal.vmap.model.AdSource
import com.bitmovin.vastclient.internal.vmap.model.AdTagUri
import com.bitmovin.vastclient.internal.vmap.model.TemplateType
import com.bitmovin.vastclient.internal.vmap.model.TrackingEvent
import com.bitmovin.vastclient.internal.vmap.model.TrackingEventTrigger
import com.bitmovin.vastclient.internal.xml.XmlElement
import java.util.UUID
import kotlin.time.DurationUnit

/**
 * Helpers that convert VMAP ad breaks into player ad breaks and ad sources.
 */
internal abstract class VmapAdBreakUtils {

    public companion object {
        /**
         * Only ImaAdSource maps to Ima; every other config subtype, including progressive and
         * interstitial, counts as Bitmovin.
         */
        public fun getAdSourceType(source: AdSourceConfig): AdSourceOrigin = when (source) {
            is AdSourceConfig.ImaAdSource -> AdSourceOrigin.Ima
            else -> AdSourceOrigin.Bitmovin
        }

        /**
         * The id falls back from breakId to the source id to a random UUID, so two calls for a
         * break lacking both ids give different ids. In the IMA branch, an AdOpportunity offset
         * throws while the position string is built.
         */
        public fun toAdBreak(
            adBreak: AdBreak,
            duration: Double?,
            isIma: Boolean,
        ): TrackedAdBreak {
            if (isIma) {
                return DefaultImaAdBreak(
                    id = adBreak.breakId ?: adBreak.source?.id ?: UUID.randomUUID().toString(),
                    scheduleTime = resolveOffsetSeconds(adBreak.timeOffset, duration),
                    position = adBreak.timeOffset.toPositionString(),
                    tag = AdTag("", AdTagType.Vast),
                    trackingPixel = adBreak.trackingEvents.toTrackingEvents(),
                )
            }
            return DefaultAdBreak(
                id = adBreak.breakId ?: adBreak.source?.id ?: UUID.randomUUID().toString(),
                scheduleTime = resolveOffsetSeconds(adBreak.timeOffset, duration),
                ads = emptyList(),
                replaceContentDuration = null,
                trackingPixel = adBreak.trackingEvents.toTrackingEvents(),
            )
        }

        public fun resolveAdBreakSource(
            adBreak: AdBreak,
            originalSource: AdSourceConfig,
        ): Result<AdSourceConfig, VmapError> = findLinearAdSource(adBreak, originalSource)

        public fun formatTimeOffset(offset: AdBreakTimeOffset): String = offset.toPositionString()

        /**
         * A missing template type counts as VAST, so only an explicit non-VAST type on either the
         * tag URI or the custom ad data rejects the source.
         */
        private fun AdSource.hasNonVastTemplate(): Boolean = adTagUri?.templateType.isNonVast() ||
            customAdData?.templateType.isNonVast()

        /**
         * Example: a Percentage of 0.25 with a duration of 120 gives 30.0. With a null duration it
         * gives positive infinity, as do End and AdOpportunity, so such breaks are scheduled
         * beyond any finite position.
         */
        private fun resolveOffsetSeconds(offset: AdBreakTimeOffset, duration: Double?): Double = when (offset) {
            AdBreakTimeOffset.Start -> 0.0
            AdBreakTimeOffset.End -> duration ?: Double.POSITIVE_INFINITY
            is AdBreakTimeOffset.Percentage -> duration?.times(offset.percentage) ?: Double.POSITIVE_INFINITY
            is AdBreakTimeOffset.RelativeToMainContentStart -> offset.position.toDouble(DurationUnit.SECONDS)
            is AdBreakTimeOffset.AdOpportunity -> Double.POSITIVE_INFINITY
        }

        /**
         * Example: a percentage of 0.255 becomes 25.5 and is truncated to "25%", and a 90 second
         * relative offset becomes "90.0".
         */
        private fun AdBreakTimeOffset.toPositionString(): String = when (val o = this) {
            AdBreakTimeOffset.Start -> "pre"
            AdBreakTimeOffset.End -> "post"
            is AdBreakTimeOffset.Percentage -> "${(o.percentage * 100).toInt()}%"
            is AdBreakTimeOffset.RelativeToMainContentStart -> {
                o.position.toDouble(DurationUnit.SECONDS).toString()
            }
            is AdBreakTimeOffset.AdOpportunity -> throw UnsupportedOperationException(
                "AdOpportunity scheduling is not supported",
            )
        }

        /**
         * The new config points its tag at the VMAP URI and starts with an empty VAST response
         * context. Only the two load timeouts carry over from the caller's config.
         */
        private fun AdTagUri.copyWithAdTagUri(originalSource: AdSourceConfig): AdSourceConfig = when (originalSource) {
            is AdSourceConfig.BitmovinAdSource -> AdSourceConfig.BitmovinAdSource(
                tag = uri,
                vastLoadTimeout = originalSource.vastLoadTimeout,
                videoLoadTimeout = originalSource.videoLoadTimeout,
                bitmovinAdvertisingContext = AdResponse.VastResponse(),
            )
            is AdSourceConfig.ImaAdSource -> AdSourceConfig.ImaAdSource(
                tag = uri,
                vastLoadTimeout = originalSource.vastLoadTimeout,
                videoLoadTimeout = originalSource.videoLoadTimeout,
                bitmovinAdvertisingContext = AdResponse.VastResponse(),
            )
            is AdSourceConfig.ProgressiveSource ->
                throw IllegalStateException("Progressive ad source found in VMAP ad handling")
            is AdSourceConfig.InterstitialSource ->
                throw IllegalStateException("Interstitial ad source found in VMAP ad handling")
        }

        private fun findLinearAdSource(
            adBreak: AdBreak,
            originalSource: AdSourceConfig,
        ): Result<AdSourceConfig, VmapError> {
            // Only the first Linear entry matters, because the method returns from inside the
            // loop. An empty list, or one with no Linear entry, ends in
            // AdBreakTypeNotSupportedError.
            for (breakType in adBreak.allowedBreakTypes) {
                if (breakType == AdBreakType.Linear) {
                    // A linear break without a source is reported as a document error rather than
                    // a type error.
                    val source = adBreak.source ?: return Err(VmapError.GeneralAdResponseDocumentError)
                    if (source.hasNonVastTemplate()) {
                        return Err(VmapError.AdResponseTemplateTypeNotSupportedError)
                    }
                    return source.createAdSource(originalSource)
                        ?.let { Ok(it) }
                        ?: Err(VmapError.GeneralAdResponseDocumentError)
                }
            }
            return Err(VmapError.AdBreakTypeNotSupportedError)
        }

        /**
         * Unlike the URI copy, this keeps the caller's tag and puts the inline VAST element into
         * the advertising context.
         */
        private fun copyWithVastElement(
            element: XmlElement,
            originalSource: AdSourceConfig,
        ): AdSourceConfig = when (originalSource) {
            is AdSourceConfig.BitmovinAdSource -> AdSourceConfig.BitmovinAdSource(
                tag = originalSource.tag,
                vastLoadTimeout = originalSource.vastLoadTimeout,
                videoLoadTimeout = originalSource.videoLoadTimeout,
                bitmovinAdvertisingContext = AdResponse.VastResponse(element),
            )
            is AdSourceConfig.ImaAdSource -> AdSourceConfig.ImaAdSource(
                tag = originalSource.tag,
                vastLoadTimeout = originalSource.vastLoadTimeout,
                videoLoadTimeout = originalSource.videoLoadTimeout,
                bitmovinAdvertisingContext = AdResponse.VastResponse(element),
            )
            is AdSourceConfig.ProgressiveSource ->
                throw IllegalStateException("Progressive ad source found in VMAP ad handling")
            is AdSourceConfig.InterstitialSource ->
                throw IllegalStateException("Interstitial ad source found in VMAP ad handling")
        }

        /**
         * Returns null when the source has no ad tag URI, so createAdSource falls back to the VAST
         * data.
         */
        private fun AdSource.copyWithAdTagUri(originalSource: AdSourceConfig): AdSourceConfig? = adTagUri?.let {
            it.copyWithAdTagUri(originalSource)
        }

        /**
         * Null returns false, which lets hasNonVastTemplate accept sources that have no template
         * type.
         */
        private fun TemplateType?.isNonVast(): Boolean = this != null && this !is TemplateType.Vast

        // An ad tag URI takes precedence over inline VAST data
        private fun AdSource.createAdSource(originalSource: AdSourceConfig): AdSourceConfig? {
            // Returns null only when both are absent, which findLinearAdSource reports as a
            // document error.
            return copyWithAdTagUri(originalSource)
                ?: vastAdData?.let { copyWithVastElement(it, originalSource) }
        }

        /**
         * Maps each event one to one, keeping its URL and list order. The when covers each trigger
         * value, so no event is dropped.
         */
        private fun List<TrackingEvent>.toTrackingEvents(): List<TrackingEvent2> = this.map { event ->
            when (event.event) {
                TrackingEventTrigger.BreakStart -> TrackingEvent2.BreakStart(event.url)
                TrackingEventTrigger.BreakEnd -> TrackingEvent2.BreakEnd(event.url)
                TrackingEventTrigger.Error -> TrackingEvent2.Error(event.url)
            }
        }
    }
}
