/*
 * Extends the media3 DASH adaptation set with an optional producer reference time, passing every
 * other argument unchanged to the parent so it can stand in wherever an AdaptationSet is expected.
 */
package com.bitmovin.player.core.dash2

import com.bitmovin.media3.exoplayer.dash.manifest.AdaptationSet
import com.bitmovin.media3.exoplayer.dash.manifest.Descriptor
import com.bitmovin.media3.exoplayer.dash.manifest.Representation

class AdaptationSetWithReferenceTime(
    id: Long,
    type: Int,
    representations: List<Representation>,
    accessibilityDescriptors: List<Descriptor>,
    essentialProperties: List<Descriptor>,
    supplementalProperties: List<Descriptor>,
    val referenceTime: ProducerReferenceTime?,
) : AdaptationSet(
    id, type, representations, accessibilityDescriptors, essentialProperties, supplementalProperties
)
