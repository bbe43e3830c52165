/*
 * A Screen that owns one focus Navigator, which the container manager uses to route focus
 * commands.
 */
package com.valtavan.valtavan.screen;

import com.facebook.react.uimanager.ThemedReactContext;
import com.valtavan.valtavan.focus.Navigator;
import com.swmansion.rnscreens.Screen;

public final class ScreenImpl extends Screen {
    public final Navigator navigator = new Navigator();

    public ScreenImpl(ThemedReactContext context) {
        super(context);
    }

}
