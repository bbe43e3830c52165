/*
 * Keeps its own list of the ScreenImpl children it adds and removes, and routes focus commands to
 * the navigator of the one screen that is active and has a non-empty navigator. Each of next,
 * enter and exit looks that screen up anew and throws if none or several match.
 */
package com.valtavan.valtavan.screen;

import android.view.View;

import com.valtavan.valtavan.focus.Navigator;
import com.swmansion.rnscreens.ScreenContainer;
import com.swmansion.rnscreens.ScreenContainerViewManager;

import java.util.ArrayList;

public final class ScreenContainerViewManagerImpl extends ScreenContainerViewManager {
    /**
     * Only one list per manager, so screens from every container this manager handles are kept
     * together here.
     */
    private final ArrayList<ScreenImpl> screens = new ArrayList<>();

    @Override
    public void addView(ScreenContainer parent, View child, int index) {
        super.addView(parent, child, index);
        ScreenImpl screen = (ScreenImpl) child;
        screens.add(screen);
    }

    @Override
    public void removeViewAt(ScreenContainer parent, int index) {
        // The child is read before super removes it, because afterwards the index no longer points
        // at it.
        ScreenImpl screen = (ScreenImpl) getChildAt(parent, index);
        super.removeViewAt(parent, index);
        screens.remove(screen);
    }

    /// returns the only currently active screen with a non-empty navigator.
    private ScreenImpl getScreen() throws Exception {
        ScreenImpl screenImpl = null;
        for (int i = 0; i < screens.size(); i++) {
            if (screens.get(i).isActive() && !screens.get(i).navigator.isEmpty()) {
                // A second match makes the target ambiguous, so the lookup fails rather than
                // picking one.
                if (screenImpl != null) {
                    throw new Exception("found multiple active screens");
                }
                screenImpl = screens.get(i);
            }
        }

        if (screenImpl == null) {
            throw new Exception("did not find active screen");
        }
        return screenImpl;
    }

    public void next(Navigator.Direction direction) throws Exception {
        getScreen().navigator.getNext(direction);
    }

    public void enter() throws Exception {
        getScreen().navigator.enter();
    }

    public boolean exit() throws Exception {
        return getScreen().navigator.exit();
    }
}
