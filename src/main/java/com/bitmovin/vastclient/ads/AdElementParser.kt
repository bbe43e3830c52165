/*
 * Maps an <Ad> XML element to the ad model. parse looks for <InLine> before <Wrapper>, so an
 * element holding both is read as inline. Both kinds collect impressions, error URLs and creatives
 * from the text of their child elements. A creative gets a Linear only when it has a <Linear>
 * child, which parseLinear reads into its duration, media files, known tracking events and click
 * URLs.
 */
package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.model.Ad
import com.bitmovin.vastclient.internal.model.Creative
import com.bitmovin.vastclient.internal.model.InLine
import com.bitmovin.vastclient.internal.model.Linear
import com.bitmovin.vastclient.internal.model.MediaFile
import com.bitmovin.vastclient.internal.model.Tracking
import com.bitmovin.vastclient.internal.model.TrackingEventTrigger
import com.bitmovin.vastclient.internal.model.Wrapper
import com.bitmovin.vastclient.internal.util.parseClockTime
import com.bitmovin.vastclient.internal.xml.XmlElement
import com.bitmovin.vastclient.xmlparsers.XmlParseException
import com.bitmovin.vastclient.xmlparsers.getAttributeOrNull
import com.bitmovin.vastclient.xmlparsers.getChild
import com.bitmovin.vastclient.xmlparsers.getChildren

/**
 * Reads an `<Ad>` element of a VAST document into an [InLine] or a [Wrapper] ad. An ad with
 * neither throws [XmlParseException].
 */
internal object AdElementParser {

    fun parse(element: XmlElement): Ad {
        val id = element.getAttributeOrNull("id")
        // toInt throws NumberFormatException for a value that is not a number, such as "1a", and
        // that exception leaves parse as it is.
        val sequence = element.getAttributeOrNull("sequence")?.toInt()
        element.getChild("InLine")?.let {
            return InLine(id, sequence, impressions(it), errors(it), creatives(it))
        }
        val wrapper = element.getChild("Wrapper") ?: throw XmlParseException("<Ad> holds neither <InLine> nor <Wrapper>")
        // toBoolean is true only for "true", in any case, so a present value such as "1" or "yes"
        // reads as false.
        return Wrapper(
            id = id,
            sequence = sequence,
            vastAdTagUri = wrapper.getChild("VASTAdTagURI")?.content
                ?: throw XmlParseException("<Wrapper> has no <VASTAdTagURI>"),
            // The VAST defaults: further wrappers may be followed, multiple ads are not allowed.
            followAdditionalWrappers = wrapper.getAttributeOrNull("followAdditionalWrappers")?.toBoolean() ?: true,
            allowMultipleAds = wrapper.getAttributeOrNull("allowMultipleAds")?.toBoolean() ?: false,
            impressions = impressions(wrapper),
            errors = errors(wrapper),
            creatives = creatives(wrapper),
        )
    }

    private fun impressions(ad: XmlElement) = ad.getChildren("Impression").map { it.content }

    private fun errors(ad: XmlElement) = ad.getChildren("Error").map { it.content }

    /**
     * A missing <Creatives> element gives an empty list through orEmpty rather than an error.
     */
    private fun creatives(ad: XmlElement) = ad.getChild("Creatives")?.getChildren("Creative").orEmpty().map {
        Creative(id = it.getAttributeOrNull("id"), linear = it.getChild("Linear")?.let { linear -> parseLinear(linear) })
    }

    private fun parseLinear(linear: XmlElement): Linear {
        // Both click fields come from this optional element: without it, clickThrough is null and
        // clickTrackings is empty.
        val videoClicks = linear.getChild("VideoClicks")
        return Linear(
            duration = linear.getChild("Duration")?.let { parseClockTime(it.content) },
            mediaFiles = linear.getChild("MediaFiles")?.getChildren("MediaFile").orEmpty().map {
                // Only the URL text is always set. Width, height and bitrate become null when
                // absent or not integers, so width="auto" gives a null width.
                MediaFile(
                    url = it.content,
                    type = it.getAttributeOrNull("type"),
                    delivery = it.getAttributeOrNull("delivery"),
                    width = it.getAttributeOrNull("width")?.toIntOrNull(),
                    height = it.getAttributeOrNull("height")?.toIntOrNull(),
                    bitrate = it.getAttributeOrNull("bitrate")?.toIntOrNull(),
                )
            },
            // Events that the VAST client doesn't know are left out.
            trackingEvents = linear.getChild("TrackingEvents")?.getChildren("Tracking").orEmpty().mapNotNull { tracking ->
                TrackingEventTrigger.entries.find { it.event == tracking.getAttributeOrNull("event") }
                    ?.let { Tracking(it, tracking.content) }
            },
            clickThrough = videoClicks?.getChild("ClickThrough")?.content,
            clickTrackings = videoClicks?.getChildren("ClickTracking").orEmpty().map { it.content },
        )
    }
}
