/*
 * Makes React create ScreenImpl views, so each screen has a Navigator and passes the container
 * manager's cast.
 */
package com.valtavan.valtavan.screen;

import com.facebook.react.uimanager.ThemedReactContext;
import com.swmansion.rnscreens.Screen;
import com.swmansion.rnscreens.ScreenViewManager;

final class ScreenViewManagerImpl extends ScreenViewManager {
    @Override
    protected Screen createViewInstance(ThemedReactContext reactContext) {
        return new ScreenImpl(reactContext);
    }
}
