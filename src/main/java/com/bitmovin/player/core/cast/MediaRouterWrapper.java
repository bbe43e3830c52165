/*
 * Narrow view of the AndroidX MediaRouter: register and remove route callbacks for a selector, and
 * read the selected route.
 */
package com.bitmovin.player.core.cast;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

public interface MediaRouterWrapper {
    void addCallback(MediaRouteSelector mediaRouteSelector, MediaRouter.Callback callback);

    void removeCallback(MediaRouter.Callback callback);

    MediaRouter.RouteInfo selectedRoute();
}
