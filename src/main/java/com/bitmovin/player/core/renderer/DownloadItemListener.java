/*
 * Callback that receives an int and a RendererEvent when an item changes.
 */
package com.bitmovin.player.core.renderer;

public interface DownloadItemListener {
    void onItemChanged(int i, RendererEvent rendererEvent);
}
