/*
 * Holds one shared, empty RendererCapabilitiesList that callers obtain through
 * getEmptyCapabilitiesList.
 */
package com.bitmovin.player.core.offline;

import com.bitmovin.media3.exoplayer.RendererCapabilities;
import com.bitmovin.media3.exoplayer.RendererCapabilitiesList;

public abstract class RendererCapabilitiesProvider {
    private static final RendererCapabilitiesList EMPTY_CAPABILITIES_LIST = new RendererCapabilitiesList() {
        @Override
        public RendererCapabilities[] getRendererCapabilities() {
            // Each call builds a new zero-length array, so callers never share an array. release
            // does nothing, so the shared instance stays usable after any caller releases it.
            return new RendererCapabilities[0];
        }

        @Override
        public void release() {
        }

        @Override
        public int size() {
            return 0;
        }
    };

    public static final RendererCapabilitiesList getEmptyCapabilitiesList() {
        return EMPTY_CAPABILITIES_LIST;
    }
}
