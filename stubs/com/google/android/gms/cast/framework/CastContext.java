// Stand-in for the Google Cast SDK (not served here). One per application, made from the options
// of the OptionsProvider that the manifest names (without one, Cast is unavailable). Selecting a
// media route of the receiver app starts a session: CONNECTING, then CONNECTED, on the main thread.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * Turns route selection into session start and route unselection into session end, with no
 * receiver launch or device discovery behind them as in the Cast SDK.
 */
public final class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static final Map<Context, CastContext> INSTANCES = new WeakHashMap<>();

    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CredentialsData launchCredentialsData;

    private CastContext(Context context, CastOptions options) {
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()))
                .build();
        MediaRouter.getInstance(context).addCallback(selector, new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                mainHandler.post(() -> {
                    CastSession session = new CastSession(route);
                    sessionManager.start(session);
                    mainHandler.post(() -> sessionManager.started(session));
                });
            }

            @Override
            public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
                CastSession session = sessionManager.currentSession;
                if (session != null && session.getRoute() == route) {
                    sessionManager.end(session);
                }
            }
        }, 0);
    }

    /**
     * The executor is ignored and the task is already complete, whereas the Cast SDK builds the
     * context on the given executor.
     */
    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        try {
            return Task.forResult(getSharedInstance(context));
        } catch (IllegalStateException e) {
            return Task.forException(e);
        }
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        CastContext instance = INSTANCES.get(app);
        if (instance == null) {
            instance = new CastContext(app, loadOptions(app));
            INSTANCES.put(app, instance);
        }
        return instance;
    }

    private static CastOptions loadOptions(Context app) {
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String provider = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            if (provider == null) {
                throw new IllegalStateException("The manifest names no Cast OptionsProvider");
            }
            return ((OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance()).getCastOptions(app);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cast options are not available", e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        listeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only stored in this stub; the Cast SDK sends these credentials when it launches the
     * receiver.
     */
    public void setLaunchCredentialsData(CredentialsData credentialsData) {
        launchCredentialsData = credentialsData;
    }

    void postState(int state) {
        mainHandler.post(() -> notifyState(state));
    }

    void notifyState(int state) {
        for (CastStateListener listener : new ArrayList<>(listeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
