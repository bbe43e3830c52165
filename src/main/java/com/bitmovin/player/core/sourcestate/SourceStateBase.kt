package com.bitmovin.player.core.sourcestate

/**
 * The state of one source, which reduces the actions dispatched to that source.
 */
internal abstract class SourceStateBase(val sourceId: String) {
    abstract fun dispatch(action: SourceAction)

    /**
     * The writable holder behind one of this state's values.
     */
    protected fun <T> asPlaylistProperty(value: ObservableValue<T>): PlaylistProperty<T> =
        value as PlaylistProperty<T>
}
