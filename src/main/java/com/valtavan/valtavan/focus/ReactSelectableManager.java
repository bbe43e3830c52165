/*
 * Registers SelectableViewGroup with React Native as the native view RCTSelectableView and passes
 * the JS opts prop on to it. The exported constants route onFocus, onBlur and onPress, which
 * SelectableViewGroup sends through RCTEventEmitter, to the JS handlers of the same names in the
 * bubbling phase.
 */
package com.valtavan.valtavan.focus;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public final class ReactSelectableManager extends ViewGroupManager {

    @Override
    public String getName() {
        return "RCTSelectableView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new SelectableViewGroup(reactContext);
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder()
                .put("onFocus", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onFocus")))
                .put("onBlur", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onBlur")))
                .put("onPress", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onPress")))
                .build();
    }

    /**
     * Missing keys fall back to values that mean unset: an empty name, index -1 for no index and
     * exit 0 for not an exit. An orientation other than horizontal or vertical leaves BOTH.
     * SelectableViewGroup.setOpts applies only the first call, so later changes to opts have no
     * effect.
     */
    @ReactProp(name = "opts")
    public void setOpts(final SelectableViewGroup view, final ReadableMap opts) {
        final String name = opts.hasKey("name") ?
                opts.getString("name") : "";
        final boolean isDefault = opts.hasKey("is_default") ?
                opts.getBoolean("is_default") : false;
        final boolean isSelected = opts.hasKey("is_selected") ?
                opts.getBoolean("is_selected") : false;
        final int exit = opts.hasKey("exit") ?
                opts.getInt("exit") : 0;
        final boolean selectClosestChild = opts.hasKey("select_closest_child") ?
                opts.getBoolean("select_closest_child") : false;
        final int index = opts.hasKey("index") ?
                opts.getInt("index") : -1;

        SelectableViewGroup.Orientation orientation = SelectableViewGroup.Orientation.BOTH;
        if (opts.hasKey("orientation")) {
            switch (opts.getString("orientation")) {
                case "horizontal":
                    orientation = SelectableViewGroup.Orientation.HORIZONTAL;
                    break;
                case "vertical":
                    orientation = SelectableViewGroup.Orientation.VERTICAL;
                    break;
            }
        }
        view.setOpts(name, isDefault, isSelected, selectClosestChild, index, exit, orientation);
    }
}
