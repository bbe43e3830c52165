/*
 * Disposable callback notified with each Source2 once it has loaded.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.source2.Source2;

public interface SourceListener extends Disposable {
    void onSourceLoaded(Source2 source);
}
