/*
 * Declares the ad client and, in create, builds its implementation. One XML string parser is
 * shared by the VAST parser, the VAST client and the VMAP client, and one VastResponseParser
 * serves both direct VAST loads and the loader that follows wrappers. The returned VmapAdClient
 * holds the VAST client, so plain VAST URLs and the VAST ads of VMAP breaks go through the same
 * wrapper resolution.
 */
package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.ads.DataSourceVastLoader
import com.bitmovin.vastclient.ads.VastResponseParser
import com.bitmovin.vastclient.ads.VmapAdClient
import com.bitmovin.vastclient.ads.WrapperResolver
import com.bitmovin.vastclient.ads.WrapperResolvingVastClient
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.macros.MacroReplacer
import com.bitmovin.vastclient.internal.network.DataSourceFactory
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.xml.XmlElement
import com.bitmovin.vastclient.parsing.VmapParser
import com.bitmovin.vastclient.xmlparsers.XmlStringParser
import kotlin.time.Duration

/**
 * The client of ad URLs: loads a VMAP response into its ad breaks, or a VAST response into its
 * ads through [vastClient].
 */
internal interface AdClient {
    val vastClient: VastClient

    /**
     * The result is either a VastResponse or a VmapResponse, the two AdClientResponse types.
     */
    suspend fun fetchAndResolve(manifestUrl: String, timeout: Duration): Result<AdClientResponse, Error>

    suspend fun fetchXml(manifest: String): Result<XmlElement, Error>

    suspend fun resolveVmap(element: XmlElement): Result<VmapResponse, Error>

    companion object {
        /**
         * Joins the client: requests go through [dataSourceFactory] after [macroReplacer], error
         * and event pings through [vastTracker].
         */
        fun create(
            dataSourceFactory: DataSourceFactory,
            macroReplacer: MacroReplacer,
            vastTracker: VastTracker,
        ): AdClient {
            // This single parser instance goes to three of the objects built below.
            val xmlParser = XmlStringParser.FACTORY.createParser()
            val vastParser = VastResponseParser(xmlParser)
            // The wrapper loader uses the same dataSourceFactory and macroReplacer as the client,
            // so wrapper URLs get the same macro replacement and transport as the first request.
            val vastClient = WrapperResolvingVastClient(
                vastParser = vastParser,
                macroReplacer = macroReplacer,
                dataSourceFactory = dataSourceFactory,
                vastWrapperResolver = WrapperResolver(DataSourceVastLoader(dataSourceFactory, vastParser, macroReplacer)),
                vastTracker = vastTracker,
                xmlParser = xmlParser,
            )
            return VmapAdClient(VmapParser(), dataSourceFactory, macroReplacer, vastClient, xmlParser)
        }
    }
}
