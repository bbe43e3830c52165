// Stand-in for androidx.mediarouter (not served here). One router per application; the routes
// are what the device's route providers publish (publishRoute / removeRoute play that part).
// Callbacks hear of the routes that match their selector, on the main thread.
package androidx.mediarouter.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MediaRouter {
    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;
    public static final int CALLBACK_FLAG_REQUEST_DISCOVERY = 4;
    public static final int UNSELECT_REASON_ROUTE_CHANGED = 3;

    private static final Map<Context, MediaRouter> ROUTERS = new WeakHashMap<>();

    private final List<Callback> callbacks = new ArrayList<>();
    private final List<MediaRouteSelector> selectors = new ArrayList<>();
    private final List<RouteInfo> routes = new ArrayList<>();
    private final RouteInfo defaultRoute;
    private RouteInfo selectedRoute;

    private MediaRouter() {
        defaultRoute = new RouteInfo("DEFAULT_ROUTE", "Phone", null, RouteInfo.DEVICE_TYPE_UNKNOWN, Collections.emptyList());
        defaultRoute.router = this;
        selectedRoute = defaultRoute;
    }

    public static synchronized MediaRouter getInstance(Context context) {
        // No main-thread check is made, unlike androidx, which throws IllegalStateException when
        // getInstance is called from another thread.
        return ROUTERS.computeIfAbsent(context.getApplicationContext(), c -> new MediaRouter());
    }

    /**
     * Registering the same callback again adds a second entry with its own selector, while
     * androidx updates the existing registration; matching routes already present are reported at
     * once, which androidx does not do.
     */
    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        callbacks.add(callback);
        selectors.add(selector);
        for (RouteInfo route : new ArrayList<>(routes)) {
            if (route.matchesSelector(selector)) {
                callback.onRouteAdded(this, route);
            }
        }
    }

    public void removeCallback(Callback callback) {
        int i = callbacks.indexOf(callback);
        if (i >= 0) {
            callbacks.remove(i);
            selectors.remove(i);
        }
    }

    public RouteInfo getSelectedRoute() {
        return selectedRoute;
    }

    public RouteInfo getDefaultRoute() {
        return defaultRoute;
    }

    public void unselect(int reason) {
        select(defaultRoute);
    }

    /** A route provider of the device publishes (or updates) a route. */
    public void publishRoute(RouteInfo route) {
        route.router = this;
        boolean added = !routes.contains(route);
        if (added) {
            routes.add(route);
        }
        // Callbacks run synchronously on the calling thread here, whereas androidx dispatches them
        // on the main thread.
        for (int i = 0; i < callbacks.size(); i++) {
            if (route.matchesSelector(selectors.get(i))) {
                if (added) {
                    callbacks.get(i).onRouteAdded(this, route);
                } else {
                    callbacks.get(i).onRouteChanged(this, route);
                }
            }
        }
    }

    /** A route provider of the device withdraws a route. */
    public void removeRoute(RouteInfo route) {
        if (selectedRoute == route) {
            select(defaultRoute);
        }
        if (routes.remove(route)) {
            for (int i = 0; i < callbacks.size(); i++) {
                if (route.matchesSelector(selectors.get(i))) {
                    callbacks.get(i).onRouteRemoved(this, route);
                }
            }
        }
    }

    void select(RouteInfo route) {
        if (route == selectedRoute) {
            return;
        }
        RouteInfo old = selectedRoute;
        selectedRoute = route;
        for (int i = 0; i < callbacks.size(); i++) {
            if (old != defaultRoute && old.matchesSelector(selectors.get(i))) {
                callbacks.get(i).onRouteUnselected(this, old);
            }
        }
        for (int i = 0; i < callbacks.size(); i++) {
            if (route != defaultRoute && route.matchesSelector(selectors.get(i))) {
                callbacks.get(i).onRouteSelected(this, route);
            }
        }
    }

    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }

    public static class RouteInfo {
        public static final int DEVICE_TYPE_UNKNOWN = 0;
        public static final int DEVICE_TYPE_TV = 1;

        private final String id;
        private final String name;
        private final String description;
        private final int deviceType;
        private final List<String> controlCategories;
        private MediaRouter router;

        public RouteInfo(String id, String name, String description, int deviceType, List<String> controlCategories) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.deviceType = deviceType;
            this.controlCategories = controlCategories;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public boolean isEnabled() {
            // Every route reports itself enabled, unlike androidx, where the route's descriptor
            // decides.
            return true;
        }

        /** True when the route supports one of the selector's control categories. */
        public boolean matchesSelector(MediaRouteSelector selector) {
            for (String category : selector.categories) {
                if (controlCategories.contains(category)) {
                    return true;
                }
            }
            return false;
        }

        public void select() {
            router.select(this);
        }

        @Override
        public String toString() {
            return "MediaRouter.RouteInfo{ id=" + id + ", name=" + name + ", description=" + description + " }";
        }
    }
}
