// Stand-in for the player's media engine (a Media3 build, not served here): an executor of loads that
// is released with its user.
package com.bitmovin.media3.exoplayer.util;

import java.util.concurrent.Executor;

public interface ReleasableExecutor extends Executor {
}
