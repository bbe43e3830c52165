// Stand-in for androidx.media3 (not served here): the error of an ad that failed to load.
package androidx.media3.exoplayer.source.ads;

import java.io.IOException;

public final class AdsMediaSource {
    public static final class AdLoadException extends IOException {
        public AdLoadException(Throwable cause) {
            super(cause);
        }
    }
}
