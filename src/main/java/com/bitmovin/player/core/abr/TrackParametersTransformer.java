/*
 * Returns adaptive selection parameters derived from given ones and a string.
 */
package com.bitmovin.player.core.abr;

public interface TrackParametersTransformer {
    AdaptiveSelectionParameters transformParameters(AdaptiveSelectionParameters adaptiveSelectionParameters, String str);
}
