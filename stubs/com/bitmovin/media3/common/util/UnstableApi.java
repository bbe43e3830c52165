// Stand-in for the player's media engine (a Media3 build, not served here): marks API that may
// change between releases.
package com.bitmovin.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UnstableApi {
}
