// Stand-in for react-native-screens (not served here): one screen, active while JS says so.
package com.swmansion.rnscreens;

import android.view.ViewGroup;

import com.facebook.react.uimanager.ThemedReactContext;

public class Screen extends ViewGroup {
    private boolean active;

    public Screen(ThemedReactContext context) {
        super(context);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
