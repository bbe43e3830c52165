/*
 * Converts an AdBundle and an untyped list of entries into a TrackedLinearAd.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.ads3.TrackedLinearAd;
import com.bitmovin.vastclient.internal.AdBundle;

import java.util.List;

public interface AdBundleMapper {
    TrackedLinearAd map(AdBundle adBundle, List entries);
}
