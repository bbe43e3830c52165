/*
 * Contract for a disposable holder of an ordered list of Source2 objects that accepts appended or
 * index-inserted sources and PlaybackSessionComponent listeners.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.di.PlaybackSessionComponent;

import java.util.List;

public interface SourceController extends Disposable {
    void addListener(PlaybackSessionComponent listener);

    void addSource(Source2 source2);

    void addSourceAt(Source2 source2, int index);

    List<Source2> getSources();
}
