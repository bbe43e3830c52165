/*
 * Extends the public remote control API with a connection check.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlApi;

public interface RemoteControl extends RemoteControlApi {
    boolean isConnected();
}
