// Stand-in for react-native-screens (not served here).
package com.swmansion.rnscreens;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * Children join as plain views, not screen fragments.
 */
public class ScreenContainerViewManager extends ViewGroupManager<ScreenContainer> {
    @Override
    public String getName() {
        return "RNSScreenContainer";
    }

    @Override
    protected ScreenContainer createViewInstance(ThemedReactContext reactContext) {
        return new ScreenContainer(reactContext);
    }
}
