/*
 * Replaces bandwidthFraction with the source's configured bandwidthFractionAvailableToUse,
 * converted to Float. If the source is unknown, has no adaptation config, or has no value set, the
 * parameters are returned unchanged.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.player.core.source2.SourceProvider

internal class SourceAbrParametersProvider(
    private val sourceProvider: SourceProvider,
) : TrackParametersTransformer {

    override fun transformParameters(
        parameters: AdaptiveSelectionParameters,
        sourceId: String,
    ): AdaptiveSelectionParameters =
        sourceProvider.getSourceByIdOrNull(sourceId)
            ?.config
            ?.adaptationConfig
            ?.bandwidthFractionAvailableToUse
            ?.let { bandwidthFractionAvailableToUse ->
                parameters.copy(
                    bandwidthFraction = bandwidthFractionAvailableToUse.toFloat(),
                )
            }
            ?: parameters
}
