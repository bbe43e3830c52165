/*
 * Dagger factory for InterstitialsProcessingService, which needs six collaborators: a session
 * identifier string, a coroutine scope provider, the source store, the ExoPlayer adapter, the
 * player config and an interstitial scheduler. create only stores the providers. get resolves all
 * six on each call and passes them through newInstance to the service constructor. Every get
 * therefore builds a new service, and whether collaborators are shared depends on each provider's
 * scoping.
 */
package com.bitmovin.player.core.hlsinterstitial;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SchedulerFactory implements Factory<InterstitialsProcessingService> {
  private final Provider<String> sessionId;

  private final Provider<CoroutineScopeProvider3> connectionProvider;

  private final Provider<SourceStore> policyProvider;

  private final Provider<ExoPlayerAdapter> trackerProvider;

  private final Provider<PlayerConfig> configProvider;

  private final Provider<InterstitialScheduler> schedulerProvider;

  private SchedulerFactory(Provider<String> sessionId,
      Provider<CoroutineScopeProvider3> connectionProvider, Provider<SourceStore> policyProvider,
      Provider<ExoPlayerAdapter> trackerProvider, Provider<PlayerConfig> configProvider,
      Provider<InterstitialScheduler> schedulerProvider) {
    this.sessionId = sessionId;
    this.connectionProvider = connectionProvider;
    this.policyProvider = policyProvider;
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public InterstitialsProcessingService get() {
    // Provider order must match newInstance's parameters, and no two parameters share a type, so a
    // mismatch fails to compile rather than swapping values silently.
    return newInstance(sessionId.get(), connectionProvider.get(), policyProvider.get(), trackerProvider.get(), configProvider.get(), schedulerProvider.get());
  }

  public static SchedulerFactory create(Provider<String> sessionId,
      Provider<CoroutineScopeProvider3> connectionProvider,
      Provider<SourceStore> policyProvider, Provider<ExoPlayerAdapter> trackerProvider,
      Provider<PlayerConfig> configProvider, Provider<InterstitialScheduler> schedulerProvider) {
    return new SchedulerFactory(sessionId, connectionProvider, policyProvider, trackerProvider, configProvider, schedulerProvider);
  }

  /**
   * Lets callers that already hold all six objects build the service without providers; the order
   * mirrors the service constructor.
   */
  public static InterstitialsProcessingService newInstance(String sessionId,
      CoroutineScopeProvider3 connection, SourceStore policy, ExoPlayerAdapter tracker,
      PlayerConfig config, InterstitialScheduler scheduler) {
    return new InterstitialsProcessingService(sessionId, connection, policy, tracker, config, scheduler);
  }
}
