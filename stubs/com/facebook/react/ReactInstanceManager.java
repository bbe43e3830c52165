// Stand-in for React Native (not served here). It plays the host's part: it registers the
// packages' native modules and view managers, calls a module's @ReactMethod by name with JSON
// arguments the way the JS side does, makes and updates views, and records the events sent to JS.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private final Map<Integer, View> views = new HashMap<>();
    private final Map<Integer, ViewManager> managerOfView = new HashMap<>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(application);
        reactContext.registerJSModule(RCTEventEmitter.class, (targetTag, eventName, event) ->
                events.add(String.format("event %s %d %s", eventName, targetTag, Arguments.toJson(event))));
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                modules.put(module.getName(), module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(reactContext)) {
                viewManagers.put(manager.getName(), manager);
            }
        }
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    public void onHostResume(Activity activity) {
        reactContext.setCurrentActivity(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (reactContext.getCurrentActivity() == activity) {
            reactContext.setCurrentActivity(null);
        }
    }

    /** The events sent to JS since the last call, oldest first. */
    public List<String> takeEvents() {
        synchronized (events) {
            List<String> taken = new ArrayList<>(events);
            events.clear();
            return taken;
        }
    }

    /**
     * Calls module.method with the JSON array of arguments; a trailing Promise parameter gets a
     * recording promise, which is returned.
     */
    public PromiseImpl callNativeModule(String module, String method, String jsonArgs) throws Exception {
        NativeModule nativeModule = modules.get(module);
        if (nativeModule == null) {
            throw new IllegalArgumentException("no native module " + module);
        }
        JSONArray args = new JSONArray(jsonArgs == null || jsonArgs.isEmpty() ? "[]" : jsonArgs);
        PromiseImpl promise = new PromiseImpl();
        if (nativeModule instanceof JSIModule) {
            ((JSIModule) nativeModule).call(method, args, promise);
            return promise;
        }
        for (Method candidate : nativeModule.getClass().getMethods()) {
            if (!candidate.getName().equals(method) || candidate.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            Class<?>[] types = candidate.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == Promise.class ? promise
                        : convert(types[i], Arguments.fromJson(i < args.length() ? args.get(i) : JSONObject.NULL));
            }
            candidate.invoke(nativeModule, values);
            return promise;
        }
        throw new IllegalArgumentException("no method " + module + "." + method);
    }

    private static Object convert(Class<?> type, Object value) {
        if (value instanceof Double) {
            double number = (Double) value;
            if (type == int.class || type == Integer.class) {
                return (int) number;
            }
            if (type == long.class || type == Long.class) {
                return (long) number;
            }
        }
        return value;
    }

    /** A module that takes its calls by name, the way JSI hands them to Expo and Nitro modules. */
    public interface JSIModule extends NativeModule {
        void call(String method, JSONArray args, Promise promise) throws Exception;
    }

    /** Makes a view of the manager registered under className, with the given tag and props. */
    public View createView(int tag, String className, String jsonProps) throws Exception {
        ViewManager manager = viewManagers.get(className);
        if (manager == null) {
            throw new IllegalArgumentException("no view manager " + className);
        }
        Activity activity = reactContext.getCurrentActivity();
        View view = manager.createView(tag, new ThemedReactContext(reactContext, activity));
        views.put(tag, view);
        managerOfView.put(tag, manager);
        updateView(tag, jsonProps);
        return view;
    }

    @SuppressWarnings("unchecked")
    public void updateView(int tag, String jsonProps) throws Exception {
        if (jsonProps != null && !jsonProps.isEmpty()) {
            managerOfView.get(tag).updateProperties(views.get(tag),
                    (ReadableMap) Arguments.fromJson(new JSONObject(jsonProps)));
        }
    }

    /** Adds the child views at the end of the parent, through the parent's manager. */
    @SuppressWarnings("unchecked")
    public void setChildren(int parentTag, int... childTags) {
        ViewGroupManager manager = (ViewGroupManager) managerOfView.get(parentTag);
        ViewGroup parent = (ViewGroup) views.get(parentTag);
        for (int childTag : childTags) {
            manager.addView(parent, views.get(childTag), parent.getChildCount());
        }
    }

    public View getView(int tag) {
        return views.get(tag);
    }
}
