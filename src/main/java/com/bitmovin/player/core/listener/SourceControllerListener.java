package com.bitmovin.player.core.listener;

/**
 * What a playlist's source controller is started with: the playlist's scope of the dependency
 * graph, which builds the parts of each source that is added (core/di, not yet in the build).
 */
public interface SourceControllerListener {
}
