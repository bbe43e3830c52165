/*
 * Dagger factory that produces an HlsAssetListLoader from a data source factory creator and an
 * event emitter. create stores the two providers. get resolves both on each call and hands them to
 * newInstance, which invokes the loader constructor, so every get yields a new loader.
 */
package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.core.http.DataSourceFactoryCreator;
import com.bitmovin.player.core.event.EventEmitter2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AssetListLoaderFactory implements Factory<HlsAssetListLoader> {
  /**
   * Supplies the DataSourceFactoryCreator that the loader receives as its first constructor
   * argument.
   */
  private final Provider<DataSourceFactoryCreator> parserProvider;

  private final Provider<EventEmitter2> emitterProvider;

  private AssetListLoaderFactory(Provider<DataSourceFactoryCreator> parserProvider,
      Provider<EventEmitter2> emitterProvider) {
    this.parserProvider = parserProvider;
    this.emitterProvider = emitterProvider;
  }

  @Override
  public HlsAssetListLoader get() {
    return newInstance(parserProvider.get(), emitterProvider.get());
  }

  public static AssetListLoaderFactory create(Provider<DataSourceFactoryCreator> parserProvider,
      Provider<EventEmitter2> emitterProvider) {
    return new AssetListLoaderFactory(parserProvider, emitterProvider);
  }

  /**
   * Lets callers that already hold both objects skip the providers.
   */
  public static HlsAssetListLoader newInstance(DataSourceFactoryCreator parser,
      EventEmitter2 eventEmitter) {
    return new HlsAssetListLoader(parser, eventEmitter);
  }
}
