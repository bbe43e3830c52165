// Stand-in for React Native's bridge (not served here): the context that knows the current
// activity and the JS modules.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, JavaScriptModule> jsModules;
    private Activity currentActivity;

    public ReactContext(Context base) {
        this(base, new HashMap<>());
    }

    ReactContext(Context base, Map<Class<?>, JavaScriptModule> jsModules) {
        super(base);
        this.jsModules = jsModules;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * An interface never registered gives null here, unlike React Native, which makes a proxy for
     * any JS module interface.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(jsModules.get(moduleInterface));
    }

    public <T extends JavaScriptModule> void registerJSModule(Class<T> moduleInterface, T module) {
        jsModules.put(moduleInterface, module);
    }
}
