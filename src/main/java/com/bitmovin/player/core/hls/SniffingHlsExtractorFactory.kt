package com.bitmovin.player.core.hls

import android.net.Uri
import com.bitmovin.media3.common.FileTypes
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.util.TimestampAdjuster
import com.bitmovin.media3.exoplayer.analytics.PlayerId
import com.bitmovin.media3.exoplayer.hls.BundledHlsMediaChunkExtractor
import com.bitmovin.media3.exoplayer.hls.DefaultHlsExtractorFactory
import com.bitmovin.media3.extractor.Extractor
import com.bitmovin.media3.extractor.ExtractorInput
import com.bitmovin.media3.extractor.mp4.FragmentedMp4Extractor
import com.google.common.base.Preconditions

/**
 * Extractor factory that optionally uses its own sniffing and applies the given mp4 flags
 * to fragmented MP4 extractors.
 *
 * Sniffing order: MIME type hint, response header hint, URI hint, then the default extractor order.
 * If sniffing is inconclusive, the first present hint of MIME type, URI and response headers
 * (in that order) is used, falling back to TS.
 */
class SniffingHlsExtractorFactory(
    private val mp4Flags: Int,
    private val useCustomSniffing: Boolean,
) : DefaultHlsExtractorFactory() {

    // region Extractor creation

    /**
     * Creates an extractor by sniffing the input with the hinted extractors first and the
     * default extractors afterwards.
     */
    fun createSniffingExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format?>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: MutableMap<String, List<String>>,
        extractorInput: ExtractorInput,
    ): BundledHlsMediaChunkExtractor {
        // Hints from MIME type, response headers and URI
        val mimeTypeHint = FileTypes.inferFileTypeFromMimeType(format.sampleMimeType)
        val headerHint = FileTypes.inferFileTypeFromResponseHeaders(responseHeaders)
        val uriTypeHint = FileTypes.inferFileTypeFromUri(uri)

        // The first extractor whose sniff succeeds wins, so hinted types must be added before the
        // default order.
        val extractorFileTypeOrderList = mutableListOf<Int>()

        fun addFileType(fileType: Int) {
            addFileTypeIfValidAndNotPresent(fileType, extractorFileTypeOrderList)
        }

        // Define order in which hinted extractors are preferred
        addFileType(mimeTypeHint)
        // The header hint is sniffed before the URI hint, while the fallback below prefers the URI
        // hint over the header hint.
        addFileType(headerHint)
        addFileType(uriTypeHint)

        // Add all extractors
        DEFAULT_EXTRACTOR_ORDER.forEach(::addFileType)

        // do not permit changes from here on
        val finalExtractorOrderList = extractorFileTypeOrderList.toList()

        // Hinted file type used as fallback
        val mainHint =
            if (mimeTypeHint != FileTypes.UNKNOWN) mimeTypeHint else if (uriTypeHint != FileTypes.UNKNOWN) uriTypeHint else if (headerHint != FileTypes.UNKNOWN) headerHint else FileTypes.TS

        // Backup just in case the sniffing is not conclusive then use the hinted or default extractor
        var bestFallbackExtractor: Extractor? = null

        // WARNING: sniffing is cumulating peek position if not reset in between retries
        extractorInput.resetPeekPosition()

        // Each file type gets a fresh extractor; one that fails to sniff is kept only if its type
        // equals mainHint.
        for (fileType in finalExtractorOrderList) {
            // checkNotNull fails fast with a NullPointerException if no extractor is created for a
            // file type.
            val extractor = Preconditions.checkNotNull(
                createExtractorByFileType(
                    fileType,
                    format,
                    muxedCaptionFormats,
                    timestampAdjuster,
                ),
            )

            // Returns on the first successful sniff, so later types in the list are never tried.
            if (sniffQuietly(extractor, extractorInput)) {
                return BundledHlsMediaChunkExtractor(extractor, format, timestampAdjuster)
            }

            // If the hintedFileType is sniffing inconclusive, then trust it eventually
            if (fileType == mainHint) {
                // When several sniffs fail, only the extractor of the main hinted type is kept as
                // the fallback.
                bestFallbackExtractor = extractor
            }
        }

        // If no listed type equals mainHint and every sniff fails, this is still null and
        // checkNotNull throws a NullPointerException.
        return BundledHlsMediaChunkExtractor(
            Preconditions.checkNotNull(bestFallbackExtractor),
            format,
            timestampAdjuster,
        )
    }

    override fun createExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: MutableList<Format?>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: MutableMap<String, MutableList<String?>?>,
        sniffingExtractorInput: ExtractorInput,
        playerId: PlayerId,
    ): BundledHlsMediaChunkExtractor {
        // Both paths yield a BundledHlsMediaChunkExtractor, so the mp4 flag step below applies to
        // either.
        val extractor = if (useCustomSniffing) {
            createSniffingExtractor(
                uri,
                format,
                muxedCaptionFormats,
                timestampAdjuster,
                responseHeaders as MutableMap<String, List<String>>,
                sniffingExtractorInput,
            )
        } else {
            super.createExtractor(
                uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, sniffingExtractorInput,
                playerId,
            )
        }

        // now we can provide the mp4Flags
        return if (extractor.extractor is FragmentedMp4Extractor) {
            // A new wrapper is built around the flagged extractor, carrying over the multivariant
            // playlist format and timestamp adjuster.
            BundledHlsMediaChunkExtractor(
                Mp4ExtractorUtil.withFlags(extractor.extractor as FragmentedMp4Extractor, mp4Flags),
                extractor.multivariantPlaylistFormat,
                extractor.timestampAdjuster,
            )
        } else {
            // Extractors other than fragmented MP4 do not receive mp4Flags and are returned
            // unchanged.
            extractor
        }
    }

    // endregion
}
