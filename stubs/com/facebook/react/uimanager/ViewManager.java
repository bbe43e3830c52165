// Stand-in for React Native's UI manager (not served here): makes views of one JS name and sets
// their @ReactProp properties.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /** Calls the @ReactProp setter of each property given. */
    public void updateProperties(T view, ReadableMap props) throws ReflectiveOperationException {
        // Setters are found by reflection on every call. Only int and float parameters get number
        // conversion; any other value is passed on exactly as stored.
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop == null || !props.hasKey(prop.name())) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[1];
            Object value = props.toHashMap().get(prop.name());
            if (type == int.class) {
                value = ((Number) value).intValue();
            } else if (type == float.class) {
                value = ((Number) value).floatValue();
            }
            method.invoke(this, view, value);
        }
    }

    public Map getExportedCustomBubblingEventTypeConstants() {
        return null;
    }
}
