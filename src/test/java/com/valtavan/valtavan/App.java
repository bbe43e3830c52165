package com.valtavan.valtavan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidkeystore.AndroidKeyStoreProvider;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.PromiseImpl;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app as the start runs it under Robolectric: MainApplication and MainActivity, and the
 * commands that the JS side and the remote would send, one a line.
 */
public final class App {
    static final long COMMAND_TIMEOUT_MILLIS = 10_000;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final ReactInstanceManager host;
    /** The calls that were still pending when their command ended; printed once they settle. */
    private final List<PromiseImpl> pending = new ArrayList<>();

    private App(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.host = ((MainApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    public static App start() {
        AndroidKeyStoreProvider.install();
        ShadowPageWebView.PAGES.clear();
        App app = new App(Robolectric.buildActivity(MainActivity.class).setup());
        // Robolectric's window manager leaves the window hidden; show it, as the device does.
        app.activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        return app;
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
     * "view TAG CLASS [props]", "props TAG props", "add PARENT CHILD..." (parent 0 is the
     * activity's content) and "layout TAG X Y WIDTH HEIGHT" make and place views as React Native
     * does; "page INTERFACE METHOD [argument]" calls a method of the JS interface that a web view
     * was given under that name, as its page's script does, and gives the events sent to JS;
     * "prompt succeed" or "prompt cancel" answers the biometric prompt shown, as the user does.
     * A call that was pending gives its outcome after the command in which it settles.
     */
    public List<String> command(String line) throws Exception {
        List<String> out = new ArrayList<>();
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (words[0].equals("key")) {
            int keyCode = KeyEvent.keyCodeFromString(rest.trim());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        } else if (words[0].equals("view")) {
            String[] view = rest.split("\\s+", 3);
            host.createView(Integer.parseInt(view[0]), view[1], view.length > 2 ? view[2] : null);
        } else if (words[0].equals("props")) {
            String[] props = rest.split("\\s+", 2);
            host.updateView(Integer.parseInt(props[0]), props[1]);
        } else if (words[0].equals("add")) {
            int[] tags = Arrays.stream(rest.split("\\s+")).mapToInt(Integer::parseInt).toArray();
            if (tags[0] == 0) {
                for (int i = 1; i < tags.length; i++) {
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(host.getView(tags[i]));
                }
            } else {
                host.setChildren(tags[0], Arrays.copyOfRange(tags, 1, tags.length));
            }
        } else if (words[0].equals("layout")) {
            int[] frame = Arrays.stream(rest.split("\\s+")).mapToInt(Integer::parseInt).toArray();
            host.getView(frame[0]).layout(frame[1], frame[2], frame[1] + frame[3], frame[2] + frame[4]);
        } else if (words[0].equals("page")) {
            String[] call = rest.split("\\s+", 3);
            WebView page = ShadowPageWebView.PAGES.get(call[0]);
            if (page == null) {
                throw new IllegalStateException("no web view has the JS interface " + call[0]);
            }
            Object jsInterface = shadowOf(page).getJavascriptInterface(call[0]);
            Method method = jsInterface.getClass().getMethod(call[1], String.class);
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                throw new IllegalArgumentException(call[1] + " is not exposed to the page");
            }
            method.invoke(jsInterface, call.length > 2 ? call[2] : null);
        } else if (words[0].equals("prompt")) {
            if (rest.trim().equals("succeed")) {
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            } else {
                ShadowBiometricPrompt.cancelCurrentSession();
            }
            runUntil(() -> pending.stream().allMatch(PromiseImpl::isSettled), COMMAND_TIMEOUT_MILLIS);
        } else if (words[0].contains(".")) {
            String[] call = words[0].split("\\.", 2);
            PromiseImpl promise = host.callNativeModule(call[0], call[1], rest);
            runUntil(promise::isSettled, COMMAND_TIMEOUT_MILLIS);
            out.add(promise.isSettled() ? promise.getOutcome() : "pending");
            if (!promise.isSettled()) {
                pending.add(promise);
            }
        } else {
            throw new IllegalArgumentException("unknown command: " + line);
        }
        shadowOf(Looper.getMainLooper()).idle();
        pending.removeIf(promise -> promise.isSettled() && out.add(promise.getOutcome()));
        out.addAll(host.takeEvents());
        return out;
    }

}
