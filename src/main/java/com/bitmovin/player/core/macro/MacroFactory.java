/*
 * Static helpers that turn a TrackingMacro's name and values into a public InterstitialMacro or
 * VastMacro, and map the internal MacroScope values onto VastMacroScope. Each create call builds a
 * new object from the macro's current name and values.
 */
package com.bitmovin.player.core.macro;

import com.bitmovin.player.api.advertising.interstitials.tracking.macro.InterstitialMacro;
import com.bitmovin.player.api.advertising.vast.macro.VastMacro;
import com.bitmovin.player.api.advertising.vast.macro.VastMacroScope;

import kotlin.NoWhenBranchMatchedException;

public abstract class MacroFactory {

    public static final InterstitialMacro createInterstitialMacro(TrackingMacro trackingMacro) {
        return buildInterstitialMacro(trackingMacro);
    }

    public static final VastMacro createVastMacro(TrackingMacro trackingMacro) {
        return buildVastMacro(trackingMacro);
    }

    private static final InterstitialMacro buildInterstitialMacro(TrackingMacro trackingMacro) {
        return new InterstitialMacro(trackingMacro.getName(), trackingMacro.getValues());
    }

    private static final VastMacro buildVastMacro(TrackingMacro trackingMacro) {
        return new VastMacro(trackingMacro.getName(), trackingMacro.getValues());
    }

    public static final VastMacroScope toVastMacroScope(MacroScope macroScope) {
        return mapVastMacroScope(macroScope);
    }

    private static final VastMacroScope mapVastMacroScope(MacroScope macroScope) {
        // The three request-URL scopes all map to RequestUri. InterstitialTrackingPixel has no
        // VAST scope and yields null, so callers must handle null. The default branch is reached
        // only by a constant added to MacroScope without a case here, and a null macroScope throws
        // NullPointerException at the switch.
        switch (macroScope) {
            case TrackingPixel:
                return VastMacroScope.TrackingPixel;
            case VastRequestUrl:
            case VmapRequestUrl:
            case AdManifestRequestUrl:
                return VastMacroScope.RequestUri;
            case InterstitialTrackingPixel:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
