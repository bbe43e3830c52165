/*
 * Registers view managers with React Native: one container manager, held in a public field whose
 * next, enter and exit reach the active screen, plus a new screen manager that creates ScreenImpl
 * views.
 */
package com.valtavan.valtavan.screen;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.swmansion.rnscreens.RNScreensPackage;

import java.util.Arrays;
import java.util.List;

public final class ScreenPackage extends RNScreensPackage {

    public final ScreenContainerViewManagerImpl scvmi = new ScreenContainerViewManagerImpl();

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.asList(new ViewManager[]{scvmi, new ScreenViewManagerImpl()});
    }
}
