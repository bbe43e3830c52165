package com.bitmovin.player.api.advertising.interstitials.tracking

import com.bitmovin.player.api.advertising.interstitials.CustomAttributesMappingHandler

/**
 * Use [adCreativeSignaling] to map the `X-AD-CREATIVE-SIGNALING` custom attribute.
 */
public object CustomAttributesMappingPresets {
    /**
     * Lets Java read it statically. The handler holds no state, so one instance serves every
     * registration.
     */
    @JvmStatic
    public val adCreativeSignaling: CustomAttributesMappingHandler =
        AdCreativeSignaling()
}
