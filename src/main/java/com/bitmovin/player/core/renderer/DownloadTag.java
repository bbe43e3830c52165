/*
 * Marker interface with no members; implementing it is its entire contract.
 */
package com.bitmovin.player.core.renderer;

public interface DownloadTag {
}
