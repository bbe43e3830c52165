/*
 * Whether a source's content is loaded, as Source.loadingState reports.
 */
package com.bitmovin.player.api.source

enum class LoadingState {
    Unloaded,
    Loaded,
}
