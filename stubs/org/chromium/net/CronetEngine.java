// Stand-in for Cronet (Chromium's network stack, not served here): the engine that an app builds
// and hands to the player; without Cronet none can be built.
package org.chromium.net;

public abstract class CronetEngine {
}
