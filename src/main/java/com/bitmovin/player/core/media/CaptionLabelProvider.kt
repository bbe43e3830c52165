package com.bitmovin.player.core.media

import com.bitmovin.media3.common.Format

/**
 * Implementation of [CaptionLabelSource] that resolves language and caption labels.
 *
 * This component is responsible for providing a *human-readable display label* for a given
 * [Format], while guaranteeing stable labeling across repeated calls.
 *
 * The provider maintains an internal cache keyed by [Format.id] (an empty key when the id is
 * missing). Once a label has been resolved for a format, it will be returned consistently for
 * subsequent calls with the same format identifier.
 *
 * Fallback Behavior:
 *  - If a [Format.label] is present, it is used as the display label.
 *  - If no label is available but a [Format.language] is present, the language tag is used.
 *  - If neither is available, a generated label in the form `Captions (CC1)`, `Captions (CC2)`,
 *    ... is assigned.
 *
 * Generated labels are allocated sequentially and only when required.
 *
 * State:
 *  - This class maintains internal mutable state (cache and caption counter).
 */

internal class CaptionLabelProvider : CaptionLabelSource {

    private val labelsById: MutableMap<String, String> = mutableMapOf()
    /**
     * Starts at 1 and never resets, so generated labels keep counting across all formats this
     * provider has seen.
     */
    private var captionCounter: Int = 1

    private fun fallbackLabel(format: Format): String =
        format.label
            ?: format.language
            ?: nextCaptionLabel()

    /**
     * Formats without an id share one cache entry, so they all receive the label resolved for the
     * first of them.
     */
    override fun labelOf(format: Format): String =
        labelsById.getOrPut(format.id.orEmpty()) { fallbackLabel(format) }

    private fun nextCaptionLabel(): String =
        String.format("Captions (CC%d)", captionCounter++)
}
