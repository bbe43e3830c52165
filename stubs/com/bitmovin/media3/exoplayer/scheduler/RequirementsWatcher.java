// Stand-in for the player's media engine (a Media3 build, not served here): watches whether the
// download requirements hold. Plain: it receives no changes of the device's state; start reports
// which requirements do not hold at that moment.
package com.bitmovin.media3.exoplayer.scheduler;

import android.content.Context;

public class RequirementsWatcher {
    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements);
    }

    protected final Context context;
    private final Listener listener;
    private final Requirements requirements;

    public RequirementsWatcher(Context context, Listener listener, Requirements requirements) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.requirements = requirements;
    }

    public int start() {
        return requirements.getNotMetRequirements(context);
    }

    public void stop() {
    }

    public final Requirements getRequirements() {
        return requirements;
    }
}
