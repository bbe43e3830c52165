// Stand-in for the player's media engine (a Media3 build, not served here): hears the DRM sessions'
// events; the dispatcher hands them to the listeners of one period.
package com.bitmovin.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    final class EventDispatcher {
    }
}
