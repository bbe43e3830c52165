/*
 * Builds AdComponentFactory instances from twelve providers covering coroutine scopes, live
 * synchronization, event emission, ad controls, ad listening, the player store, the ad client,
 * progress tracking, player config, bundle mapping, scheduling and progress listening. create only
 * stores the providers. Each get resolves all twelve in declaration order, and newInstance passes
 * them to the AdComponentFactory constructor. Because the constructor pairs arguments by position,
 * go by each field's provider type, not its name, to tell what the field carries.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.adevent.ProgressListener;
import com.bitmovin.player.core.adevent.ProgressTracker;
import com.bitmovin.player.core.ads.AdControls;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.timeline.LiveSynchronizer;
import com.bitmovin.vastclient.internal.AdClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsControllerFactory implements Factory<AdComponentFactory> {
  /**
   * Supplies the CoroutineScopeProvider, the first constructor argument.
   */
  private final Provider<CoroutineScopeProvider> sessionStore;

  /**
   * Supplies the LiveSynchronizer, the second constructor argument.
   */
  private final Provider<LiveSynchronizer> adScheduler;

  private final Provider<EventEmitter2> clock;

  private final Provider<AdControls> adBreakRepository;

  private final Provider<AdListener2> adListener;

  /**
   * Supplies the PlayerStore, the sixth constructor argument.
   */
  private final Provider<PlayerStore> adRequestFactory;

  private final Provider<AdClient> adClient;

  private final Provider<ProgressTracker> adTracker;

  private final Provider<PlayerConfig> config;

  private final Provider<AdBundleMapper> adBundleMapper;

  private final Provider<AdScheduler> adHandler;

  /**
   * Supplies the ProgressListener, the last constructor argument.
   */
  private final Provider<ProgressListener> adEventSink;

  /**
   * Private, so create is the only way to build this factory; it stores the providers without
   * resolving any of them.
   */
  private AdsControllerFactory(
      Provider<CoroutineScopeProvider> sessionStore,
      Provider<LiveSynchronizer> adScheduler,
      Provider<EventEmitter2> clock,
      Provider<AdControls> adBreakRepository,
      Provider<AdListener2> adListener,
      Provider<PlayerStore> adRequestFactory,
      Provider<AdClient> adClient,
      Provider<ProgressTracker> adTracker,
      Provider<PlayerConfig> config,
      Provider<AdBundleMapper> adBundleMapper,
      Provider<AdScheduler> adHandler,
      Provider<ProgressListener> adEventSink) {
    this.sessionStore = sessionStore;
    this.adScheduler = adScheduler;
    this.clock = clock;
    this.adBreakRepository = adBreakRepository;
    this.adListener = adListener;
    this.adRequestFactory = adRequestFactory;
    this.adClient = adClient;
    this.adTracker = adTracker;
    this.config = config;
    this.adBundleMapper = adBundleMapper;
    this.adHandler = adHandler;
    this.adEventSink = adEventSink;
  }

  /**
   * All twelve providers are resolved on every call, so if any provider throws, the call fails
   * before an AdComponentFactory is built.
   */
  @Override
  public AdComponentFactory get() {
    return newInstance(sessionStore.get(), adScheduler.get(), clock.get(), adBreakRepository.get(), adListener.get(), adRequestFactory.get(), adClient.get(), adTracker.get(), config.get(), adBundleMapper.get(), adHandler.get(), adEventSink.get());
  }

  public static AdsControllerFactory create(
      Provider<CoroutineScopeProvider> sessionStore,
      Provider<LiveSynchronizer> adScheduler,
      Provider<EventEmitter2> clock,
      Provider<AdControls> adBreakRepository,
      Provider<AdListener2> adListener,
      Provider<PlayerStore> adRequestFactory,
      Provider<AdClient> adClient,
      Provider<ProgressTracker> adTracker,
      Provider<PlayerConfig> config,
      Provider<AdBundleMapper> adBundleMapper,
      Provider<AdScheduler> adHandler,
      Provider<ProgressListener> adEventSink) {
    return new AdsControllerFactory(sessionStore, adScheduler, clock, adBreakRepository, adListener, adRequestFactory, adClient, adTracker, config, adBundleMapper, adHandler, adEventSink);
  }

  /**
   * The parameter order matches the fields and must match the AdComponentFactory constructor;
   * callers that already hold the values can build one without providers.
   */
  public static AdComponentFactory newInstance(
      CoroutineScopeProvider sessionStore, LiveSynchronizer adScheduler,
      EventEmitter2 clock, AdControls adBreakRepository,
      AdListener2 adListener, PlayerStore adRequestFactory, AdClient adClient,
      ProgressTracker adTracker, PlayerConfig config,
      AdBundleMapper adBundleMapper, AdScheduler adHandler,
      ProgressListener adEventSink) {
    return new AdComponentFactory(sessionStore, adScheduler, clock, adBreakRepository, adListener, adRequestFactory, adClient, adTracker, config, adBundleMapper, adHandler, adEventSink);
  }
}
