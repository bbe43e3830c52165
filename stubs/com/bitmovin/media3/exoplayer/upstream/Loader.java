// Stand-in for the player's media engine (a Media3 build, not served here): the loader's answers
// to a load that failed.
package com.bitmovin.media3.exoplayer.upstream;

public final class Loader {
    /** Retry the load, and count its errors from zero again. */
    public static final LoadErrorAction RETRY_RESET_ERROR_COUNT = new LoadErrorAction();
    /** Give the load up. */
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction();

    private Loader() {
    }

    public static final class LoadErrorAction {
        private LoadErrorAction() {
        }
    }
}
