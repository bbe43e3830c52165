/*
 * Hosts the React Native app and routes native requests to two casting back ends: Google Cast
 * calls run on the calling thread, and Roku calls go to one background thread. onCreate must run
 * first, because it registers the activity for authentication prompts and creates the managers
 * that every other method uses. Remote-control keys go to the screen container's focus navigation
 * before default handling.
 */
package com.valtavan.valtavan;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.pritadex.internal.util.ActivityContextHolder;
import com.valtavan.valtavan.cast.CastManager;
import com.valtavan.valtavan.cast.CastTarget;
import com.valtavan.valtavan.cast.Channel;
import com.valtavan.valtavan.cast.PlayOnTVRequest;
import com.valtavan.valtavan.cast.google.GoogleCastManager;
import com.valtavan.valtavan.cast.roku.RokuManager;
import com.valtavan.valtavan.focus.Navigator;
import com.valtavan.valtavan.migration.OldAppMigrationManager;
import com.valtavan.valtavan.screen.ScreenContainerViewManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends ReactActivity {

    /** Roku requests do socket I/O, so they run here rather than on the main thread. */
    private final ExecutorService rokuExecutor = Executors.newSingleThreadExecutor();

    /**
     * These are null until onCreate has run.
     */
    private GoogleCastManager googleCastManager;
    private RokuManager rokuManager;
    private OldAppMigrationManager oldAppMigrationManager;

    @Override
    protected String getMainComponentName() {
        // This must match the component name that the JS bundle registers.
        return "main";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no saved state is restored when the
        // activity is recreated.
        super.onCreate(null);
        // Registered before anything can prompt, so storage created without an activity can still
        // find this one.
        ActivityContextHolder.setActivity(this);
        googleCastManager = new GoogleCastManager(this);
        rokuManager = new RokuManager();
        oldAppMigrationManager = new OldAppMigrationManager(this);
        // Runs on every creation; the manager decides whether there is anything to do.
        oldAppMigrationManager.migrateIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Google Cast resumes after the activity does and pauses before it.
        googleCastManager.onActivityResume();
    }

    @Override
    protected void onPause() {
        googleCastManager.onActivityPause();
        super.onPause();
    }

    public OldAppMigrationManager getOldAppMigrationManager() {
        return oldAppMigrationManager;
    }

    private CastManager getCastManager(CastManager.CastType type) {
        // Any type other than ROKU, null included, goes to Google Cast.
        return type == CastManager.CastType.ROKU ? rokuManager : googleCastManager;
    }

    /** Scans for Google Cast and Roku devices at once and resolves when both scans have ended. */
    public void scanCastDevices(Promise promise) {
        // A one-element array lets the lambda change the count: it starts at 2, the first scan to
        // end brings it to 1, and the second brings it to 0 and resolves. A scan that never calls
        // back leaves the promise pending.
        int[] running = {2};
        CastManager.Callback ended = () -> {
            if (--running[0] == 0) {
                promise.resolve(null);
            }
        };
        googleCastManager.scanDevices(ended);
        rokuManager.scanDevices(ended);
    }

    public boolean isValtaVanTVRunning() {
        // Roku is asked only when Google Cast reports false.
        return googleCastManager.isValtaVanTVRunning() || rokuManager.isValtaVanTVRunning();
    }

    public List<ReadableMap> getAvailableCastRoutes(CastManager.CastType type) {
        // Targets are turned into bridge maps in the order the manager gives them.
        List<ReadableMap> routes = new ArrayList<>();
        for (CastTarget target : getCastManager(type).getAvailableCastRoutes()) {
            routes.add(target.toReadableMap());
        }
        return routes;
    }

    public void playOnDevice(PlayOnTVRequest request) {
        if (request.getType() == CastManager.CastType.ROKU) {
            // This returns before the Roku request finishes; the single thread runs the queued
            // requests one at a time, in the order they were submitted.
            rokuExecutor.execute(() -> rokuManager.playOnDevice(request));
        } else {
            googleCastManager.playOnDevice(request);
        }
    }

    /** Resolves with the ids of the Roku device's channels. */
    public void getChannels(String deviceId, Promise promise) {
        // Queued behind any pending Roku play request; the callback reduces each channel to its
        // id.
        rokuExecutor.execute(() -> rokuManager.getChannels(deviceId, channels -> {
            WritableArray ids = new WritableNativeArray();
            for (Channel channel : channels) {
                ids.pushString(channel.getId());
            }
            promise.resolve(ids);
        }));
    }

    /** D-pad keys move the focus of the active screen, enter presses it, back climbs to an exit. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The container manager comes from the screen package that MainApplication keeps.
        ScreenContainerViewManagerImpl screens = ((MainApplication) getApplication()).screenPackage.scvmi;
        try {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    screens.next(Navigator.Direction.UP);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    screens.next(Navigator.Direction.RIGHT);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    screens.next(Navigator.Direction.DOWN);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    screens.next(Navigator.Direction.LEFT);
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    screens.enter();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // Back is consumed only when the screens report an exit; otherwise it goes on
                    // to the default handling.
                    if (screens.exit()) {
                        return true;
                    }
                    break;
            }
        } catch (Exception e) {
            // A failure inside navigation is logged, and the key then still reaches the default
            // handling below.
            Log.w("FOCUS", String.format("key %s not handled: %s", KeyEvent.keyCodeToString(keyCode), e.getMessage()));
        }
        return super.onKeyDown(keyCode, event);
    }
}
