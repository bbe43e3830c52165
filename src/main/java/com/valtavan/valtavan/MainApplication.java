/*
 * Builds the React Native host with the app's native packages and hands it to React through
 * getReactNativeHost. The list joins four things: an inline package for the cast and migration
 * modules and the selectable view manager, the shared screen package, the Expo modules, and a
 * Nitro package that exposes secure storage under the name "SensitiveInfo". The list is built each
 * time the host calls getPackages.
 */
package com.valtavan.valtavan;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.margelo.nitro.NitroModulesPackage;
import com.pritadex.internal.HybridSensitiveInfo;
import com.valtavan.valtavan.cast.CastPlugin;
import com.valtavan.valtavan.focus.ReactSelectableManager;
import com.valtavan.valtavan.migration.OldAppMigrationPlugin;
import com.valtavan.valtavan.screen.ScreenPackage;

import expo.modules.dailymotionplayer.ExpoDailymotionPlayerModule;
import expo.modules.jwpermissions.ExpoJwPermissionsModule;
import expo.modules.kotlin.ExpoModulesPackage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Takes the place of react-native-screens' own package; MainActivity sends the D-pad keys to
     * its container manager.
     */
    public final ScreenPackage screenPackage = new ScreenPackage();

    /**
     * Created once with the application, so every getReactNativeHost call returns this same host.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new ReactPackage() {
                @Override
                public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                    return Arrays.asList(new CastPlugin(reactContext), new OldAppMigrationPlugin(reactContext));
                }

                @Override
                public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                    return Collections.singletonList(new ReactSelectableManager());
                }
            }, screenPackage,
                    new ExpoModulesPackage(new ExpoDailymotionPlayerModule(), new ExpoJwPermissionsModule()),
                    new NitroModulesPackage(Collections.singletonMap("SensitiveInfo", new HybridSensitiveInfo(MainApplication.this, null))));
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Asking for the instance manager makes the host create it now, and so build the package
        // list while the app starts.
        ReactNativeFlipper.initializeFlipper(this, reactNativeHost.getReactInstanceManager());
    }
}
