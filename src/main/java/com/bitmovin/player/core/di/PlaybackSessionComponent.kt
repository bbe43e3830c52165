package com.bitmovin.player.core.di

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.source2.SourceBundle

/**
 * A playlist's scope of the dependency graph: it builds the parts of each source that is added.
 */
internal interface PlaybackSessionComponent {
    fun sourceBundleFactory(): SourceBundleFactory

    interface SourceBundleFactory {
        fun create(sourceId: String, eventEmitter: SourceEventEmitter, sourceConfig: SourceConfig): SourceBundleBuilder
    }

    /**
     * A source's scope, which builds the source's bundle.
     */
    interface SourceBundleBuilder {
        fun build(): SourceBundle
    }
}
