/*
 * Fetches an ad manifest after macro replacement, parses it into XML and tries to read it as VMAP.
 * If only the VMAP schema check fails, the same element is handed to VastClient for resolution.
 * Failures come back as Err values rather than exceptions, and fetch and parse errors get
 * VMAP-specific codes in fetchAndResolve. The whole of fetchAndResolve runs under one timeout.
 * fetchXml and resolveVmap expose the fetch step and the parse step separately, without that
 * timeout or the VAST fallback.
 */
package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.AdClient
import com.bitmovin.vastclient.internal.AdClientResponse
import com.bitmovin.vastclient.internal.VastClient
import com.bitmovin.vastclient.internal.VmapResponse
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.deficiency.VmapError
import com.bitmovin.vastclient.internal.macros.MacroReplacer
import com.bitmovin.vastclient.internal.network.DataSourceFactory
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.xml.XmlElement
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.parsing.XmlResultParser
import com.bitmovin.vastclient.xmlparsers.XmlParseException
import com.bitmovin.vastclient.xmlparsers.XmlStringParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration

internal class VmapAdClient(
    private val vmapParser: XmlResultParser,
    private val dataSourceFactory: DataSourceFactory,
    private val macroReplacer: MacroReplacer,
    override val vastClient: VastClient,
    private val xmlParser: XmlStringParser,
) : AdClient {

    override suspend fun fetchAndResolve(manifestUrl: String, timeout: Duration): Result<AdClientResponse, Error> {
        // The SupervisorJob takes the place of the caller's job in this scope, so one failing
        // child does not cancel its siblings. The scope is passed to vastClient.resolve as
        // outerScope.
        val scope = CoroutineScope(coroutineContext + SupervisorJob())
        // withTimeoutOrNull yields null only on timeout, and the elvis at the end turns that into
        // a TimeoutError. The labelled returns leave just this lambda with a non-null Err, so they
        // are never mistaken for timeouts.
        return withTimeoutOrNull(timeout) {
            val networkResource = macroReplacer
                .replaceAdManifest(manifestUrl)
                .let(dataSourceFactory::create)

            val xmlString = when (val fetchResult = networkResource.fetch()) {
                is Ok -> fetchResult.value
                is Err -> {
                    val error = fetchResult.error
                    // A network failure is copied with AdResponseRetrievalError as its VMAP error,
                    // and every other error type is passed through unchanged.
                    val vmapError = if (error is Error.NetworkError) {
                        error.copy(vmapError = VmapError.AdResponseRetrievalError)
                    } else {
                        error
                    }
                    return@withTimeoutOrNull Err(vmapError)
                }
            }

            // A parse exception becomes a ParseError tagged VmapParsingError, with a fixed message
            // when the exception carries none.
            val xmlElement = try {
                xmlParser.parse(xmlString)
            } catch (e: XmlParseException) {
                return@withTimeoutOrNull Err(
                    Error.ParseError(
                        errorMessage = e.message
                            ?: "XML parsing failed. The XML tree might be invalid.",
                        errorCode = VmapError.VmapParsingError,
                    )
                )
            }

            when (val parsed = vmapParser.parse(xmlElement)) {
                is Ok -> Ok(
                    VmapResponse(
                        breaks = parsed.value.breaks,
                        metadata = parsed.value.metadata,
                    )
                )

                is Err -> {
                    val error = parsed.error
                    // Only a schema error falls through to VAST resolution. Any other VMAP error
                    // is returned at once as a ParseError.
                    if (error != VmapError.VmapSchemaError) {
                        return@withTimeoutOrNull Err(Error.ParseError(error.errorMessage, error))
                    }

                    // vastClient receives the full timeout value again, not the time remaining,
                    // but the outer withTimeoutOrNull still bounds the total.
                    vastClient.resolve(
                        xmlElement = xmlElement,
                        timeout = timeout,
                        outerScope = scope,
                    )
                }
            }
        } ?: Err(Error.TimeoutError(VmapError.AdResponseRetrievalTimeoutError))
    }

    /**
     * Unlike fetchAndResolve, this has no timeout and returns fetch errors unchanged. A parse
     * failure here is tagged VastError.XmlParsingError rather than a VMAP code.
     */
    override suspend fun fetchXml(manifest: String): Result<XmlElement, Error> {
        val result = macroReplacer.replaceAdManifest(manifest)
            .let(dataSourceFactory::create)
            .fetch()
        return when (result) {
            is Ok -> {
                try {
                    Ok(xmlParser.parse(result.value))
                } catch (e: XmlParseException) {
                    Err(
                        Error.ParseError(
                            errorMessage = e.message ?: "XML parsing failed. The XML tree might be invalid.",
                            errorCode = VastError.XmlParsingError,
                        )
                    )
                }
            }

            is Err -> result
        }
    }

    /**
     * Parses an already fetched element with no VAST fallback, so even a schema error is returned
     * as a ParseError.
     */
    override suspend fun resolveVmap(element: XmlElement): Result<VmapResponse, Error> {
        return when (val result = vmapParser.parse(element)) {
            is Ok -> Ok(VmapResponse(breaks = result.value.breaks, metadata = result.value.metadata))
            is Err -> Err(Error.ParseError(result.error.errorMessage, result.error))
        }
    }
}
