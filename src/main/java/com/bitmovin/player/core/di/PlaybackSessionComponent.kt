package com.bitmovin.player.core.di

/**
 * A playlist's scope of the dependency graph: it builds the parts of each source that is added.
 */
internal interface PlaybackSessionComponent {
    fun sourceComponentFactory(): SourceComponent.SourceComponentFactory
}
