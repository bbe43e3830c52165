/*
 * Dagger factory that builds a new InterstitialHandler from an ads adapter and a coroutine scope
 * provider. create only captures the two providers. get resolves both on each call and forwards
 * them to newInstance, which calls the handler constructor directly, so each get yields a separate
 * handler.
 */
package com.bitmovin.player.core.hlsinterstitial;

import com.bitmovin.player.core.ads.AdsAdapter;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleItemFactory implements Factory<InterstitialHandler> {
  private final Provider<AdsAdapter> sourceProvider;

  private final Provider<CoroutineScopeProvider3> clientProvider;

  private ScheduleItemFactory(Provider<AdsAdapter> sourceProvider,
      Provider<CoroutineScopeProvider3> clientProvider) {
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public InterstitialHandler get() {
    // Both providers are queried on every get, so each handler receives whatever instances the
    // providers return at that moment.
    return newInstance(sourceProvider.get(), clientProvider.get());
  }

  public static ScheduleItemFactory create(Provider<AdsAdapter> sourceProvider,
      Provider<CoroutineScopeProvider3> clientProvider) {
    return new ScheduleItemFactory(sourceProvider, clientProvider);
  }

  /**
   * Lets callers that already hold both objects skip the providers.
   */
  public static InterstitialHandler newInstance(AdsAdapter source, CoroutineScopeProvider3 client) {
    return new InterstitialHandler(source, client);
  }
}
