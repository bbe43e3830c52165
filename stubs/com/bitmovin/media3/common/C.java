// Stand-in for the player's media engine (a Media3 build, not served here): the DRM scheme id that is read.
package com.bitmovin.media3.common;

import java.util.UUID;

public final class C {
    public static final UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);

    private C() {
    }
}
