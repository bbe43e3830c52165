/*
 * Fetches a VAST document, parses it into an XML tree and turns it into a VastResponse, all under
 * a timeout. fetchAndResolve builds a data source from the macro-replaced URL, fetches and parses
 * the XML, then passes the tree to resolve with a supervisor scope. resolve splits the parsed ads
 * into sequenced ones, which are collected at once, and the rest, which go into a TimedAdBuffet.
 * Failures among sequenced ads are tracked in a coroutine launched in that scope. Error URLs from
 * the caller and the document are pinged when the result is a NoAdsError.
 */
package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.VastClient
import com.bitmovin.vastclient.internal.VastResponse
import com.bitmovin.vastclient.internal.VastTracker
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.macros.MacroReplacer
import com.bitmovin.vastclient.internal.network.DataSourceFactory
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.xml.XmlElement
import com.bitmovin.vastclient.xmlparsers.XmlParseException
import com.bitmovin.vastclient.xmlparsers.XmlStringParser
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class WrapperResolvingVastClient(
    private val vastParser: VastParser,
    private val macroReplacer: MacroReplacer,
    private val dataSourceFactory: DataSourceFactory,
    private val vastWrapperResolver: WrapperFollower,
    private val vastTracker: VastTracker,
    private val xmlParser: XmlStringParser
) : VastClient {

    override suspend fun fetchAndResolve(
        vastUrl: String,
        timeout: Duration,
        baseErrorUrls: List<String>,
    ): Result<VastResponse, Error> {
        // The new SupervisorJob has no parent, so coroutines launched in this scope, such as error
        // tracking in resolve, are not cancelled when the timeout block below ends.
        val scope = CoroutineScope(coroutineContext + SupervisorJob())
        // A null result means the timeout elapsed; it becomes a TimeoutError on the return line.
        val timedResult = withTimeoutOrNull(timeout) {
            val dataSource = dataSourceFactory.create(macroReplacer.replaceVast(vastUrl))

            val vastXml = dataSource.fetch()

            return@withTimeoutOrNull when (vastXml) {
                is Ok -> {
                    val xmlTree = try {
                        xmlParser.parse(vastXml.value)
                    } catch (e: XmlParseException) {
                        // A parse failure returns straight out of the timeout block as a
                        // ParseError carrying XmlParsingError.
                        return@withTimeoutOrNull Err(
                            Error.ParseError(
                                e.message ?: "XML parsing failed. The XML tree might be invalid.",
                                VastError.XmlParsingError
                            )
                        )
                    }
                    // resolve starts its own timeout of the same length, but this outer one
                    // already counts fetch and parse time, so it can expire first.
                    resolve(xmlTree, timeout, scope, baseErrorUrls)
                }

                is Err -> vastXml
            }


        }
        return timedResult ?: Err(Error.TimeoutError(VastError.WrapperErrorTimeout))
    }

    override suspend fun resolve(
        xmlTree: XmlElement,
        timeout: Duration,
        scope: CoroutineScope,
        baseErrorUrls: List<String>
    ): Result<VastResponse, Error> {
        // Copied so that adding the document's error URLs leaves the caller's list untouched.
        val errorUrls = baseErrorUrls.toMutableList()
        val result = withTimeoutOrNull(timeout) {
            val vastResponse = vastParser.parse(xmlTree)
            val parsedVast = when (vastResponse) {
                is Err -> return@withTimeoutOrNull vastResponse
                is Ok -> vastResponse.value
            }

            errorUrls.addAll(parsedVast.vastErrors)

            // An empty ad list returns a NoAdsError built with its default arguments, and its
            // error URLs are pinged below.
            if (parsedVast.ads.isEmpty()) return@withTimeoutOrNull Err(Error.NoAdsError())

            // Ads with a sequence number are resolved in full now; ads without one are left to the
            // buffet.
            val (sequencedRawAds, normalRawAds) = parsedVast
                .ads
                .partition { it.sequence != null }

            val resolvedSequenceAds = AdGroupSplitter.split(vastWrapperResolver, sequencedRawAds)
                .collect()

            // This tracker only gets the caller's base error URLs, not the ones parsed from this
            // document.
            val dryBuffetVastErrorTracker = VastErrorTracker(vastTracker, baseErrorUrls)
            // Track failed ad errors so they are always sent even if the ad is not in the buffet.
            val adResultFailures = resolvedSequenceAds.filterIsInstance<AdOutcome.AdFailure>()
            // Launched rather than awaited, so tracking does not delay or fail the response.
            scope.launch {
                adResultFailures.forEach { it ->
                    dryBuffetVastErrorTracker.trackErrors(
                        it.errorCode,
                        it.collectErrors()
                    )
                }
            }

            val dryBuffet = TimedAdBuffet(
                iterator = AdGroupSplitter.split(vastWrapperResolver, normalRawAds),
                errorTracker = dryBuffetVastErrorTracker,
                timeout = timeout
            )

            val bufferAds = AdResultMapper.toAdResults(
                adOutcomes = resolvedSequenceAds,
                rootBuffet = dryBuffet
            )

            val wrappedResult = AdResultMapper.withBuffet(bufferAds, dryBuffet)

            return@withTimeoutOrNull if (wrappedResult.isNotEmpty()) {
                Ok(
                    VastResponse(
                        version = parsedVast.version,
                        ads = wrappedResult,
                        defaultAdBuffet = dryBuffet
                    )
                )
            } else {
                // With several failed sequenced ads, the last one's code wins; with none,
                // WrapperErrorNoVastResponse is used.
                val ec =
                    adResultFailures.lastOrNull()?.errorCode ?: VastError.WrapperErrorNoVastResponse
                Err(Error.NoAdsError(ec))
            }
        }

        // A timeout yields a TimeoutError, which is not a NoAdsError, so no error URLs are pinged
        // for it.
        val errorResult = result ?: Err(Error.TimeoutError(VastError.WrapperErrorTimeout))

        // Error tracking for errors that have not been added to the buffet.
        if (errorResult is Err) {
            val error = errorResult.error
            if (error is Error.NoAdsError) {
                // Each collected URL, base and document ones alike, is tracked with the same ad
                // error code.
                errorUrls.forEach { url -> vastTracker.trackError(url, error.adErrorCode) }
            }
        }

        return errorResult
    }

}
