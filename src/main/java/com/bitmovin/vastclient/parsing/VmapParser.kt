/*
 * Turns the XML tree of a VMAP response into a VmapDocument or an error result. parse checks the
 * root, then maps each AdBreak child through parseAdBreak, which reads offset, types, repeat
 * interval, source, tracking and extensions, with parseAdSource, parseTemplateType and
 * parseTimeOffset reading the parts. No helper catches anything itself, so whatever it throws
 * reaches the single try in parse. One malformed break therefore fails the whole document instead
 * of being skipped.
 */
package com.bitmovin.vastclient.parsing

import com.bitmovin.vastclient.internal.deficiency.VmapError
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.util.parseClockTime
import com.bitmovin.vastclient.internal.vmap.model.AdBreak
import com.bitmovin.vastclient.internal.vmap.model.AdBreakTimeOffset
import com.bitmovin.vastclient.internal.vmap.model.AdBreakType
import com.bitmovin.vastclient.internal.vmap.model.AdSource
import com.bitmovin.vastclient.internal.vmap.model.AdTagUri
import com.bitmovin.vastclient.internal.vmap.model.CustomAdData
import com.bitmovin.vastclient.internal.vmap.model.TemplateType
import com.bitmovin.vastclient.internal.vmap.model.TrackingEvent
import com.bitmovin.vastclient.internal.vmap.model.TrackingEventTrigger
import com.bitmovin.vastclient.internal.vmap.model.VmapDocument
import com.bitmovin.vastclient.internal.vmap.model.VmapMetadata
import com.bitmovin.vastclient.internal.xml.XmlElement
import com.bitmovin.vastclient.xmlparsers.getAttribute
import com.bitmovin.vastclient.xmlparsers.getAttributeOrNull
import com.bitmovin.vastclient.xmlparsers.getChild
import com.bitmovin.vastclient.xmlparsers.getChildren

/**
 * Reads a VMAP 1.0 document. A root other than `<vmap:VMAP>` is a [VmapError.VmapSchemaError]
 * (the document may be VAST); a break that can't be read fails the document with
 * [VmapError.VmapParsingError].
 */
internal class VmapParser : XmlResultParser {

    override fun parse(element: XmlElement): Result<VmapDocument, VmapError> {
        // This compares local names, since DefaultXmlStringParser drops the vmap: prefix, so
        // "vmap:VMAP" arrives here as "VMAP".
        if (element.name != "VMAP") return Err(VmapError.VmapSchemaError)
        return try {
            Ok(
                VmapDocument(
                    breaks = element.getChildren("AdBreak").map { parseAdBreak(it) },
                    metadata = VmapMetadata(version = element.getAttribute("version")),
                ),
            )
        } catch (e: RuntimeException) {
            // The cause is dropped, so callers learn only that the document failed, not which
            // break or attribute.
            Err(VmapError.VmapParsingError)
        }
    }

    /**
     * timeOffset and breakType are required, because getAttribute throws when either is missing.
     * Each breakType item is trimmed, so "linear, display" gives [Linear, Display] in attribute
     * order. A type repeated in the attribute also appears twice in the list. A repeatAfter that
     * is not a clock time throws. A Tracking whose event matches no TrackingEventTrigger is
     * skipped.
     */
    private fun parseAdBreak(element: XmlElement) = AdBreak(
        timeOffset = parseTimeOffset(element.getAttribute("timeOffset")),
        // Types other than linear, nonlinear and display are left out.
        allowedBreakTypes = element.getAttribute("breakType").split(",").mapNotNull { type ->
            AdBreakType.entries.find { it.type == type.trim() }
        },
        breakId = element.getAttributeOrNull("breakId"),
        repeatAfter = element.getAttributeOrNull("repeatAfter")?.let { parseClockTime(it) },
        source = element.getChild("AdSource")?.let { parseAdSource(it) },
        trackingEvents = element.getChild("TrackingEvents")?.getChildren("Tracking").orEmpty().mapNotNull { tracking ->
            TrackingEventTrigger.entries.find { it.event == tracking.getAttribute("event") }
                ?.let { TrackingEvent(it, tracking.content) }
        },
        extensions = element.getChild("Extensions")?.getChildren("Extension").orEmpty().map { it.content },
    )

    /**
     * Every part is optional, so an AdSource with none of the three children gives an AdSource of
     * nulls. vastAdData keeps the inner <VAST> element, and a VASTAdData without one gives null.
     */
    private fun parseAdSource(element: XmlElement) = AdSource(
        id = element.getAttributeOrNull("id"),
        adTagUri = element.getChild("AdTagURI")?.let {
            // The URI is the element's trimmed text, so an empty AdTagURI yields an empty string,
            // not null.
            AdTagUri(it.content, it.getAttributeOrNull("templateType")?.let { type -> parseTemplateType(type) })
        },
        vastAdData = element.getChild("VASTAdData")?.getChild("VAST"),
        customAdData = element.getChild("CustomAdData")?.let {
            CustomAdData(it.getAttributeOrNull("templateType")?.let { type -> parseTemplateType(type) })
        },
    )

    /**
     * The test is a case-insensitive prefix match, so "VAST3" and "vast" both give Vast, while
     * "custom" gives Other("custom").
     */
    private fun parseTemplateType(type: String): TemplateType =
        if (type.startsWith("vast", ignoreCase = true)) TemplateType.Vast else TemplateType.Other(type)

    /**
     * Cases are tried in order, and "start" and "end" must match exactly, with case counting.
     */
    private fun parseTimeOffset(offset: String): AdBreakTimeOffset = when {
        offset == "start" -> AdBreakTimeOffset.Start
        offset == "end" -> AdBreakTimeOffset.End
        // "25%" gives 25.0 / 100 = 0.25. Anything before the % that is not a number throws
        // NumberFormatException.
        offset.endsWith("%") -> AdBreakTimeOffset.Percentage(offset.dropLast(1).toDouble() / 100)
        // "#2" gives AdOpportunity(2).
        offset.startsWith("#") -> AdBreakTimeOffset.AdOpportunity(offset.drop(1).toInt())
        else -> AdBreakTimeOffset.RelativeToMainContentStart(parseClockTime(offset))
    }
}
