package com.valtavan.valtavan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidkeystore.AndroidKeyStoreProvider;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.PromiseImpl;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app as the start runs it under Robolectric: MainApplication and MainActivity, and the
 * commands that the JS side and the remote would send, one a line.
 */
public final class App {
    static final long COMMAND_TIMEOUT_MILLIS = 10_000;
    public static final String PLAYER_BRIDGE = "dmpNativeBridge";

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final ReactInstanceManager host;

    private App(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.host = ((MainApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    public static App start() {
        AndroidKeyStoreProvider.install();
        ShadowPageWebView.PAGES.clear();
        return new App(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** Lets the main looper run in step with real time, for background threads and sockets. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * Runs one command and returns what it prints:
     * "Module.method [args]" gives "resolve JSON", "reject code message" or "pending";
     * "key KEYCODE_..." gives the events sent to JS, one a line;
     * "player <JSON message>" posts the message to the JS bridge of the player web view made last,
     * as the remote web player's page does, and gives the events sent to JS.
     */
    public List<String> command(String line) throws Exception {
        List<String> out = new ArrayList<>();
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (words[0].equals("key")) {
            int keyCode = KeyEvent.keyCodeFromString(rest.trim());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            shadowOf(Looper.getMainLooper()).idle();
        } else if (words[0].equals("player")) {
            WebView page = ShadowPageWebView.PAGES.get(PLAYER_BRIDGE);
            if (page == null) {
                throw new IllegalStateException("no player web view");
            }
            Object bridge = shadowOf(page).getJavascriptInterface(PLAYER_BRIDGE);
            bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, rest);
            shadowOf(Looper.getMainLooper()).idle();
        } else if (words[0].contains(".")) {
            String[] call = words[0].split("\\.", 2);
            host.takeEvents();
            PromiseImpl promise = host.callNativeModule(call[0], call[1], rest);
            runUntil(promise::isSettled, COMMAND_TIMEOUT_MILLIS);
            out.add(promise.isSettled() ? promise.getOutcome() : "pending");
        } else {
            throw new IllegalArgumentException("unknown command: " + line);
        }
        out.addAll(host.takeEvents());
        return out;
    }

}
