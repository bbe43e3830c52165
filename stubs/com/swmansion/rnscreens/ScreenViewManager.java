// Stand-in for react-native-screens (not served here).
package com.swmansion.rnscreens;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Only active here; the real manager also takes stack props.
 */
public class ScreenViewManager extends ViewGroupManager<Screen> {
    @Override
    public String getName() {
        return "RNSScreen";
    }

    @Override
    protected Screen createViewInstance(ThemedReactContext reactContext) {
        return new Screen(reactContext);
    }

    @ReactProp(name = "active")
    public void setActive(Screen view, boolean active) {
        view.setActive(active);
    }
}
