// Stand-in for react-native-screens (not served here): the view that holds screens.
package com.swmansion.rnscreens;

import android.content.Context;
import android.view.ViewGroup;

public class ScreenContainer extends ViewGroup {
    public ScreenContainer(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
