package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.xml.XmlElement

/** Reads a VAST document, as text or as its parsed tree, into a [ParsedAdResponse]. */
internal interface VastParser {
    suspend fun parse(xml: String): Result<ParsedAdResponse, Error>

    suspend fun parse(element: XmlElement): Result<ParsedAdResponse, Error>
}
