package com.bitmovin.player.core.timeline;

import com.bitmovin.player.base.internal.Disposable;

/**
 * Disposable translator whose only other operation is a no-argument syncFromStore().
 */
public interface PlaybackTimeTranslator extends Disposable {
    void syncFromStore();
}
