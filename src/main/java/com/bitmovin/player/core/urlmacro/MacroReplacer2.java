/*
 * Replaces tracking macros in a URL string within a MacroScope, given a set of TrackingMacro
 * values. The static $default helper fills in an omitted set before delegating.
 */
package com.bitmovin.player.core.urlmacro;

import com.bitmovin.player.core.macro.MacroScope;
import com.bitmovin.player.core.macro.TrackingMacro;

import java.util.Set;

import kotlin.collections.SetsKt;

public interface MacroReplacer2 {
    String replaceMacros(String str, MacroScope macroScope, Set<TrackingMacro> set);

    static String replaceMacros$default(MacroReplacer2 macroReplacer2, String templateUrl, MacroScope scope, Set blacklist, int i, Object obj) {
        // A non-null trailing object marks a super call, which this default-argument bridge
        // rejects with UnsupportedOperationException.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceMacros");
        }
        // Bit 4 of the mask marks the set argument as omitted.
        if ((i & 4) != 0) {
            blacklist = SetsKt.emptySet();
        }
        // A mask of 0 passes the caller's set through untouched, while a mask of 4 swaps in an
        // empty set.
        return macroReplacer2.replaceMacros(templateUrl, scope, blacklist);
    }
}
