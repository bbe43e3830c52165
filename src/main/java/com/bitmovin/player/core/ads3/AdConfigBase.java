/*
 * Abstract base for ad configs that adds no members to AdConfig.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.advertising.AdConfig;

public abstract class AdConfigBase implements AdConfig {
}
