/*
 * Abstracts how media3 scheduler Requirements are stored and applied with a Context, and how a
 * RequirementsWatcher is built around a given listener.
 */
package com.bitmovin.player.core.download2;

import android.content.Context;

import com.bitmovin.media3.exoplayer.scheduler.Requirements;
import com.bitmovin.media3.exoplayer.scheduler.RequirementsWatcher;

public interface RequirementsWatcherFactory {
    void applyRequirements(Requirements requirements, Context context);

    RequirementsWatcher createWatcher(Context context, RequirementsWatcher.Listener listener);

    Requirements getRequirements();
}
