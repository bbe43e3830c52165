// Stand-in for React Native's bridge (not served here): a module that the JS side implements.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
