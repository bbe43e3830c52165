// Stand-in for the player's media engine (a Media3 build, not served here): hears the loads of a media
// source; the dispatcher hands them to the listeners of one period.
package com.bitmovin.media3.exoplayer.source;

public interface MediaSourceEventListener {
    final class EventDispatcher {
    }
}
