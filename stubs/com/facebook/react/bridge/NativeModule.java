// Stand-in for React Native's bridge (not served here).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
