/*
 * Google Cast backend that keeps a map of TV routes reported by MediaRouter and delivers a play
 * request to a Cast receiver. playOnDevice encodes the request into castInfo. If a connected
 * session already belongs to the requested route, the message is sent at once; otherwise the route
 * is selected, after unselecting any non-default route, and the cast state listener sends castInfo
 * when the state becomes CONNECTED. routeToConnect and selectedRoute are shared by that listener
 * and the MediaRouter callbacks. onActivityResume and onActivityPause attach and detach the
 * listener.
 */
package com.valtavan.valtavan.cast.google;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.RemotePlaybackClient;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.valtavan.valtavan.MainActivity;
import com.valtavan.valtavan.R;
import com.valtavan.valtavan.cast.CastManager;
import com.valtavan.valtavan.cast.CastTarget;
import com.valtavan.valtavan.cast.PlayOnTVRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Handles the scanning of devices, sending cast requests to the TV, keeping
 * track of the currently selected devices and of the connected devices.
 */
public class GoogleCastManager extends CastManager {

    /**
     * Length of the active scan started by scanDevices; passive discovery keeps updating the route
     * map afterwards.
     */
    public static final long SCAN_DURATION_MILLIS = 3000;

    private final MainActivity mainActivity;
    private final MediaRouter mRouter;
    private final CastStateListener mCastStateListener;

    private final ValtaVanChannel mChannel;
    private final MediaRouteSelector mSelector;
    /**
     * Route chosen by playOnDevice or reported by onRouteSelected, which the next CONNECTING state
     * adopts as selectedRoute; it is cleared on CONNECTING or when that same route is unselected.
     */
    private MediaRouter.RouteInfo routeToConnect;
    /**
     * Route of the current Cast session. It is set on CONNECTING and cleared on NOT_CONNECTED or
     * NO_DEVICES_AVAILABLE; playOnDevice compares it with the requested device id.
     */
    private MediaRouter.RouteInfo selectedRoute;
    private CastContext mCastContext;
    /**
     * Encoded request to send once connected. It is cleared once sent on a CONNECTED state.
     */
    private String castInfo;
    /**
     * TV routes that match mSelector, keyed by route id; that id is what JavaScript later sends
     * back as deviceId.
     */
    private final Map<String, MediaRouter.RouteInfo> availableGoogleCastRoutes = new HashMap<>();
    /**
     * Becomes true only when the shared cast context arrives; until then playOnDevice rejects and
     * the lifecycle calls skip the listener.
     */
    private boolean castEnabled = false;
    /**
     * Remembers a resume that came before the cast context, so the success listener can register
     * the state listener late.
     */
    private boolean activityResumed = false;

    public GoogleCastManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

        // the cast context is obtained asynchronously; casting stays disabled until it is available
        Executor executor = Executors.newSingleThreadExecutor();
        CastContext.getSharedInstance(mainActivity.getApplicationContext(), executor)
                .addOnSuccessListener(castContext -> {
                    castEnabled = true;
                    mCastContext = castContext;
                    // Replays a resume that happened while the context was loading; without it the
                    // state listener would not be registered until the next resume.
                    if (activityResumed) {
                        onActivityResume();
                    }
                }).addOnFailureListener(ex -> Log.e("ValtaVan", "Couldn't get a cast context", ex));

        // A route matches when it supports at least one of these categories, one of them being the
        // receiver app set in google_cast_receiver_app_id.
        mSelector = new MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                .addControlCategory(CastMediaControlIntent.categoryForCast(mainActivity.getString(R.string.google_cast_receiver_app_id)))
                .build();

        mRouter = MediaRouter.getInstance(mainActivity);

        // This callback lives as long as the manager and only requests passive discovery, keeping
        // the route map filled; scanDevices adds an active scan on top.
        mRouter.addCallback(mSelector, new MediaRouterCallback(), MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);

        mChannel = new ValtaVanChannel();

        // once connected, the pending cast request is sent over the ValtaVan channel
        mCastStateListener = newState -> {
            String newStateDesc;
            switch (newState) {
                case CastState.NOT_CONNECTED: {
                    newStateDesc = "not connected";
                    selectedRoute = null;
                    break;
                }
                case CastState.CONNECTING: {
                    newStateDesc = "connecting";
                    // Without a pending route, selectedRoute keeps its previous value.
                    if (routeToConnect != null) {
                        Log.d("JW", String.format("connecting to route %s", routeToConnect));
                        selectedRoute = routeToConnect;
                    }
                    routeToConnect = null;
                    break;
                }
                case CastState.CONNECTED: {
                    newStateDesc = "connected";
                    CastSession session = CastContext.getSharedInstance(mainActivity.getApplicationContext()).getSessionManager().getCurrentCastSession();
                    Log.d("JW", String.format("current cast session (onConnected): %s", session));
                    try {
                        // Only a pending request is sent, and castInfo is nulled right after
                        // sending so that a later reconnect does not send it again; the message
                        // callbacks are registered on the same namespace first.
                        if (castInfo != null) {
                            Log.d("JW", String.format("trying to send message to Cast receiver: %s", castInfo));
                            session.setMessageReceivedCallbacks(mChannel.getNamespace(), mChannel);
                            // The result arrives asynchronously and settles the promise stored by
                            // playOnDevice through reportSuccess or reportError.
                            session.sendMessage(mChannel.getNamespace(), castInfo).setResultCallback(status -> {
                                if (status.isSuccess()) {
                                    reportSuccess();
                                } else {
                                    reportError("AndroidTV failed to process cast request");
                                }
                            });
                            castInfo = null;
                        }
                    } catch (IOException e) {
                        reportError(String.format("error while setting up Cast channel: %s", e.getMessage()));
                    }
                    break;
                }
                case CastState.NO_DEVICES_AVAILABLE: {
                    newStateDesc = "no devices available";
                    selectedRoute = null;
                    break;
                }
                default: {
                    newStateDesc = "unknown";
                    break;
                }
            }
            Log.d("JW", String.format("new Google Cast state: %s", newStateDesc));
        };
    }

    /**
     * Listener registration follows the activity lifecycle. If the cast context arrives after a
     * resume, the listener is added when it arrives.
     */
    public void onActivityResume() {
        activityResumed = true;
        if (castEnabled) {
            mCastContext.addCastStateListener(mCastStateListener);
        }
    }

    /**
     * Counterpart of onActivityResume: while paused the state listener is detached, so a CONNECTED
     * state then sends nothing.
     */
    public void onActivityPause() {
        activityResumed = false;
        if (castEnabled) {
            mCastContext.removeCastStateListener(mCastStateListener);
        }
    }

    @Override
    public List<CastTarget> getAvailableCastRoutes() {
        // Builds a new list on every call, and its order follows the HashMap, so it is
        // unspecified.
        List<CastTarget> unifiedRoutes = new ArrayList<>();
        for (MediaRouter.RouteInfo route : availableGoogleCastRoutes.values()) {
            unifiedRoutes.add(new CastTarget(CastType.GOOGLE_CAST, route.getId(), formatRouteName(route)));
        }
        return unifiedRoutes;
    }

    @Override
    public void scanDevices(Callback resolve) {
        Log.d("JW", "starting active scan for devices...");
        // MediaRouter must be used on the main thread. A separate callback with the active-scan
        // flag is added, then removed after SCAN_DURATION_MILLIS, and onScanEnded follows; routes
        // found meanwhile enter the shared map through that callback.
        mainActivity.runOnUiThread(() -> {
            MediaRouterCallback scanCallback = new MediaRouterCallback();
            mRouter.addCallback(mSelector, scanCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mRouter.removeCallback(scanCallback);
                resolve.onScanEnded();
            }, SCAN_DURATION_MILLIS);
        });
    }

    @Override
    public void playOnDevice(PlayOnTVRequest request) {
        // The promise is stored before any check, so each early exit below can reject it through
        // reportError.
        this.promise = request.getPromise();
        if (!castEnabled) {
            reportError("couldn't get a Cast Context");
            return;
        }

        // This local shadows the field of the same name: it is the requested route, while
        // this.selectedRoute is the route of the current session.
        MediaRouter.RouteInfo selectedRoute = availableGoogleCastRoutes.get(request.getDeviceId());
        Log.d("JW", String.format("request to play on TV on %s", request.getDeviceId()));

        if (selectedRoute == null) {
            reportError("no route to cast to");
            return;
        }

        // castInfo is set before the UI-thread task so the CONNECTED handler finds it if the
        // session connects later.
        castInfo = request.encode();
        mainActivity.runOnUiThread(() -> {
            CastSession session = CastContext.getSharedInstance(mainActivity.getApplicationContext()).getSessionManager().getCurrentCastSession();
            Log.d("JW", String.format("Cast session is %s, connected? %b", session, session != null && session.isConnected()));
            // Fast path: a connected session whose route id equals the requested device id
            // receives the message directly, with no route switch.
            if (session != null && session.isConnected() && this.selectedRoute != null) {
                Log.d("JW", "found a connected Cast session");
                if (this.selectedRoute.getId().equals(request.getDeviceId())) {
                    Log.d("JW", "connected Cast session matches request from Vue, loading...");
                    session.sendMessage(mChannel.getNamespace(), castInfo).setResultCallback(status -> {
                        if (status.isSuccess()) {
                            reportSuccess();
                        } else {
                            reportError("AndroidTV couldn't process the cast request");
                        }
                    });
                    return;
                } else {
                    Log.d("JW", String.format("the connected Cast session is for route %s, but %s was selected", this.selectedRoute.getId(), request.getDeviceId()));
                }
            }

            Log.d("JW", String.format("no matching connected Cast session, launching on %s - %s (id %s)...", selectedRoute.getName(), selectedRoute.getDescription(), selectedRoute.getId()));
            mCastContext.setLaunchCredentialsData(new CredentialsData.Builder().setCredentials(castInfo).build());
            // The request travels as launch credentials; once the route is connected the
            // cast state listener sends it over the ValtaVan channel.

            // a route other than the default one is selected: unselect it first
            if (!mRouter.getSelectedRoute().getId().equals(mRouter.getDefaultRoute().getId())) {
                Log.d("JW", "unselecting previously selected route...");
                // Selection is deferred: onRouteUnselected sees that routeToConnect differs from
                // the route being dropped, and selects it then.
                routeToConnect = selectedRoute;
                mRouter.unselect(MediaRouter.UNSELECT_REASON_ROUTE_CHANGED);
            } else {
                // With only the default route selected, the target can be selected at once, and
                // onRouteSelected then records it as routeToConnect.
                selectedRoute.select();
            }
        });
    }

    /**
     * Example: name "Living Room" with description "Chromecast" gives "Living Room (Chromecast)".
     * A description equal to the name, or to "ValtaVan" ignoring case, gives just "Living Room".
     * A null description gives "Living Room ()".
     */
    private static String formatRouteName(MediaRouter.RouteInfo route) {
        String routeName = route.getName();

        String routeDescription = route.getDescription() == null ? "" : route.getDescription();
        boolean descriptionIsName = routeDescription.equalsIgnoreCase(routeName);
        boolean descriptionIsValtaVan = routeDescription.equalsIgnoreCase("ValtaVan");
        String descriptionSuffix = descriptionIsName || descriptionIsValtaVan ? "" : String.format(" (%s)", routeDescription);
        return String.format("%s%s", routeName, descriptionSuffix);
    }

    @Override
    public boolean isValtaVanTVRunning() {
        // The TV app counts as running when any known route has exactly the description ValtaVan;
        // unlike formatRouteName, this check is case-sensitive.
        for (MediaRouter.RouteInfo info : availableGoogleCastRoutes.values()) {
            if ("ValtaVan".equals(info.getDescription())) {
                return true;
            }
        }
        return false;
    }

    private final class MediaRouterCallback extends MediaRouter.Callback {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
            Log.d("JW", String.format("onRouteAdded(%s - %s, deviceType: %d, matches selector? %b)", info.getName(), info.getDescription(), info.getDeviceType(), info.matchesSelector(mSelector)));
            // Added and changed routes are kept only when they are TVs matching mSelector; a
            // changed route that stops matching stays, because only onRouteRemoved deletes
            // entries.
            if (info.getDeviceType() == MediaRouter.RouteInfo.DEVICE_TYPE_TV && info.matchesSelector(mSelector)) {
                availableGoogleCastRoutes.put(info.getId(), info);
            }
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            Log.d("JW", String.format("onRouteChanged(%s - %s, deviceType: %d, matches selector? %b, enabled: %b)", info.getName(), info.getDescription(), info.getDeviceType(), info.matchesSelector(mSelector), info.isEnabled()));
            if (info.getDeviceType() == MediaRouter.RouteInfo.DEVICE_TYPE_TV && info.matchesSelector(mSelector)) {
                availableGoogleCastRoutes.put(info.getId(), info);
            }
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
            Log.d("JW", String.format("onRouteSelected(%s - %s)", info.getName(), info.getDescription()));
            // Any selection reported here becomes the route that the next CONNECTING state adopts.
            routeToConnect = info;
            new RemotePlaybackClient(mainActivity.getApplicationContext(), info);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
            Log.d("JW", String.format("onRouteUnselected(%s - %s)", info.getName(), info.getDescription()));
            // When the pending route itself is unselected, the pending state is dropped; when
            // another route is unselected, as in playOnDevice's route switch, the pending route is
            // selected next.
            if (routeToConnect != null) {
                if (routeToConnect.getId().equals(info.getId())) {
                    routeToConnect = null;
                } else {
                    routeToConnect.select();
                }
            }
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
            Log.d("JW", String.format("onRouteRemoved(%s - %s)", info.getName(), info.getDescription()));
            availableGoogleCastRoutes.remove(info.getId());
        }
    }

    /**
     * Incoming receiver messages are only logged; getNamespace gives the custom namespace used
     * both for sending and for registering this callback.
     */
    private static class ValtaVanChannel implements Cast.MessageReceivedCallback {
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            Log.d("JW", String.format("received msg on %s: %s", namespace, message));
        }

        public String getNamespace() {
            return "urn:x-cast:com.valtavan.valtavan";
        }
    }
}
