// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the factory of
// the SDK's objects. Its ads loader loads no ads: every ads request ends in the ad error that the
// SDK gives when it cannot request ads, told to the loader's error listeners with the request's
// context; no ads manager is made.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Hands out plain in-memory holders for settings, requests, slots and containers. Its loader
 * reports each request's failure synchronously, inside requestAds, to a copy of the error listener
 * list, whereas the IMA SDK reports load results asynchronously.
 */
public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    private ImaSdkFactory() {
    }

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings() {
        };
    }

    public AdsRenderingSettings createAdsRenderingSettings() {
        return new AdsRenderingSettings() {
            private Set<UiElement> uiElements = EnumSet.allOf(UiElement.class);

            @Override
            public void setUiElements(Set<UiElement> uiElements) {
                this.uiElements = uiElements;
            }

            @Override
            public Set<UiElement> getUiElements() {
                return uiElements;
            }
        };
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest() {
            private String adTagUrl;
            private String adsResponse;
            private Object userRequestContext;

            @Override
            public void setAdTagUrl(String adTagUrl) {
                this.adTagUrl = adTagUrl;
            }

            @Override
            public String getAdTagUrl() {
                return adTagUrl;
            }

            @Override
            public void setAdsResponse(String adsResponse) {
                this.adsResponse = adsResponse;
            }

            @Override
            public String getAdsResponse() {
                return adsResponse;
            }

            @Override
            public void setUserRequestContext(Object userRequestContext) {
                this.userRequestContext = userRequestContext;
            }

            @Override
            public Object getUserRequestContext() {
                return userRequestContext;
            }

            // The timeout is ignored here, unlike in the IMA SDK, which applies it to loading the
            // VAST response.
            @Override
            public void setVastLoadTimeout(float vastLoadTimeout) {
            }
        };
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings imaSdkSettings, AdDisplayContainer adDisplayContainer) {
        return new AdsLoader() {
            private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

            // Loaded listeners are dropped, since this loader never loads ads.
            @Override
            public void addAdsLoadedListener(AdsLoadedListener adsLoadedListener) {
            }

            @Override
            public void addAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
                errorListeners.add(adErrorListener);
            }

            @Override
            public void requestAds(AdsRequest adsRequest) {
                AdErrorEvent event = new AdErrorEvent(
                        new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.FAILED_TO_REQUEST_ADS,
                                "The IMA SDK is not available, no ads can be requested."),
                        adsRequest.getUserRequestContext());
                for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
                    listener.onAdError(event);
                }
            }

            @Override
            public void release() {
                errorListeners.clear();
            }
        };
    }

    public CompanionAdSlot createCompanionAdSlot(ViewGroup container) {
        return () -> container;
    }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        return new AdDisplayContainer() {
            @Override
            public ViewGroup getAdContainer() {
                return container;
            }

            @Override
            public VideoAdPlayer getPlayer() {
                return player;
            }
        };
    }

    public static AdDisplayContainer createAudioAdDisplayContainer(Context context, VideoAdPlayer player) {
        return createAdDisplayContainer(null, player);
    }
}
