/*
 * Callback that receives each ad break state reported to it.
 */
package com.bitmovin.player.core.adevent;

public interface ProgressListener {
    void onProgress(AdBreakState adBreakState);
}
