/*
 * Dagger factory for DefaultInterstitialAdSourceFactory, which needs six collaborators: a
 * coroutine scope provider, a live synchronizer, an event emitter, an asset list fetcher, the
 * player config and an ad break observer. create only keeps the providers. get resolves all six on
 * each call and hands them to newInstance, which calls the constructor directly. Each get builds a
 * new instance, and whether collaborators are shared follows each provider's own scoping.
 */
package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads2.AdBreakObserver;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.timeline.LiveSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InterstitialManagerFactory implements Factory<DefaultInterstitialAdSourceFactory> {
  private final Provider<CoroutineScopeProvider> sessionProvider;

  private final Provider<LiveSynchronizer> timelineProvider;

  private final Provider<EventEmitter2> emitterProvider;

  private final Provider<AssetListFetcher> fetcherProvider;

  private final Provider<PlayerConfig> configProvider;

  private final Provider<AdBreakObserver> bridgeProvider;

  private InterstitialManagerFactory(Provider<CoroutineScopeProvider> sessionProvider,
      Provider<LiveSynchronizer> timelineProvider, Provider<EventEmitter2> emitterProvider,
      Provider<AssetListFetcher> fetcherProvider, Provider<PlayerConfig> configProvider,
      Provider<AdBreakObserver> bridgeProvider) {
    this.sessionProvider = sessionProvider;
    this.timelineProvider = timelineProvider;
    this.emitterProvider = emitterProvider;
    this.fetcherProvider = fetcherProvider;
    this.configProvider = configProvider;
    this.bridgeProvider = bridgeProvider;
  }

  @Override
  public DefaultInterstitialAdSourceFactory get() {
    // Provider order must match newInstance's parameters, and all six parameter types differ, so a
    // mismatch fails to compile instead of swapping collaborators silently.
    return newInstance(sessionProvider.get(), timelineProvider.get(), emitterProvider.get(), fetcherProvider.get(), configProvider.get(), bridgeProvider.get());
  }

  public static InterstitialManagerFactory create(Provider<CoroutineScopeProvider> sessionProvider,
      Provider<LiveSynchronizer> timelineProvider, Provider<EventEmitter2> emitterProvider,
      Provider<AssetListFetcher> fetcherProvider, Provider<PlayerConfig> configProvider,
      Provider<AdBreakObserver> bridgeProvider) {
    return new InterstitialManagerFactory(sessionProvider, timelineProvider, emitterProvider, fetcherProvider, configProvider, bridgeProvider);
  }

  /**
   * Lets callers that already hold the six collaborators build the factory without providers.
   */
  public static DefaultInterstitialAdSourceFactory newInstance(CoroutineScopeProvider session,
      LiveSynchronizer timeline, EventEmitter2 eventEmitter, AssetListFetcher fetcher,
      PlayerConfig config, AdBreakObserver bridge) {
    return new DefaultInterstitialAdSourceFactory(session, timeline, eventEmitter, fetcher, config, bridge);
  }
}
