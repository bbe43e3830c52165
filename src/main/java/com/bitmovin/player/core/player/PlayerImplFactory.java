/*
 * Builds PlayerImpl objects for Dagger from 24 untyped providers. The static create stores them
 * through the private constructor. Each get() pulls one value from every provider, casts it to the
 * matching PlayerImpl constructor parameter and passes the whole set to newInstance, which makes
 * the constructor call. newInstance also works on its own for callers that already hold the
 * resolved objects. The only state is the set of final provider fields fixed at creation, so
 * create must come first and get() may then be called any number of times.
 */
package com.bitmovin.player.core.player;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.advertising.AdvertisingApi;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig;
import com.bitmovin.player.core.admanager.AdManager;
import com.bitmovin.player.core.tracking.PlaybackTracker;
import com.bitmovin.player.core.ads.LazyVideoAdPlayer2;
import com.bitmovin.player.core.cast.ManifestParser;
import com.bitmovin.player.core.cast.RemoteControl;
import com.bitmovin.player.core.cast.CastController;
import com.bitmovin.player.core.deficiency.PlayerDeficiencyReporter;
import com.bitmovin.player.core.drm.DrmSessionManagerRegistry;
import com.bitmovin.player.core.drmprefetch.NagraConnectPrefetchingService;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.ima.PlaybackSessionManager;
import com.bitmovin.player.core.latency.UnsupportedLowLatencyApi;
import com.bitmovin.player.core.source2.ConfigService;
import com.bitmovin.player.core.source2.VolumeController;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.cue.CueManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for PlayerImpl. Each get() resolves all 24 providers again and constructs a new
 * PlayerImpl, so it never caches or shares a player.
 */
public final class PlayerImplFactory implements Factory {
    /**
     * Argument 9 of create; get() casts its value to AdvertisingApi.
     */
    private final Provider advertisingApiProvider;
    /**
     * Argument 8 of create; get() casts its value to BufferApi.
     */
    private final Provider bufferApiProvider;
    /**
     * Argument 19 of create; get() casts its value to CastController.
     */
    private final Provider castControllerProvider;
    /**
     * Argument 1 of create; get() casts its value to PlayerConfig.
     */
    private final Provider configProvider;
    /**
     * Argument 5 of create; get() casts its value to ConfigService.
     */
    private final Provider configServiceProvider;
    /**
     * Argument 23 of create; get() casts its value to BitmovinCoroutineScope.
     */
    private final Provider coroutineScopeProvider;
    /**
     * Argument 7 of create; get() casts its value to CueManager.
     */
    private final Provider cueManagerProvider;
    /**
     * Argument 6 of create; get() casts its value to PlayerDeficiencyReporter.
     */
    private final Provider deficiencyReporterProvider;
    /**
     * Argument 13 of create; get() casts its value to DrmSessionManagerRegistry.
     */
    private final Provider drmRegistryProvider;
    /**
     * Argument 3 of create; get() casts its value to EventEmitter2.
     */
    private final Provider eventEmitterProvider;
    /**
     * Argument 10 of create; get() casts its value to ExoPlayerAdapter.
     */
    private final Provider exoPlayerAdapterProvider;
    /**
     * Argument 24 of create; get() casts its value to ExoPlayerConfig.
     */
    private final Provider exoPlayerConfigProvider;
    /**
     * Argument 2 of create; get() casts its value to Handler.
     */
    private final Provider handlerProvider;
    /**
     * Argument 17 of create; get() casts its value to LazyVideoAdPlayer2.
     */
    private final Provider lazyVideoAdPlayerProvider;
    /**
     * Argument 21 of create; get() casts its value to ManifestParser.
     */
    private final Provider manifestParserProvider;
    /**
     * Argument 22 of create; get() casts its value to NagraConnectPrefetchingService.
     */
    private final Provider nagraPrefetchingProvider;
    /**
     * Argument 18 of create; get() casts its value to PlaybackSessionManager.
     */
    private final Provider playbackSessionManagerProvider;
    /**
     * Argument 15 of create; get() casts its value to PlaybackTracker.
     */
    private final Provider playbackTrackerProvider;
    /**
     * Argument 4 of create; get() casts its value to PlayerStore2.
     */
    private final Provider playerStoreProvider;
    /**
     * Argument 20 of create; get() casts its value to RemoteControl.
     */
    private final Provider remoteControlProvider;
    /**
     * Argument 16 of create; get() casts its value to UnsupportedLowLatencyApi.
     */
    private final Provider unsupportedLowLatencyApiProvider;
    /**
     * Argument 12 of create; get() casts its value to VolumeController.
     */
    private final Provider volumeControllerProvider;
    /**
     * Argument 14 of create; get() casts its value to VrApi.
     */
    private final Provider vrApiProvider;
    /**
     * Argument 11 of create; get() casts its value to AdManager.
     */
    private final Provider adManagerProvider;

    /**
     * Providers are positional and untyped. provider is PlayerConfig, provider2 Handler, provider3
     * EventEmitter2, provider4 PlayerStore2, provider5 ConfigService and so on, in the parameter
     * order of newInstance. Field declaration order differs and carries no meaning. Swapping two
     * arguments still compiles, and the mistake only shows up as a ClassCastException in get().
     */
    private PlayerImplFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21, Provider provider22, Provider provider23, Provider provider24) {
        this.configProvider = provider;
        this.handlerProvider = provider2;
        this.eventEmitterProvider = provider3;
        this.playerStoreProvider = provider4;
        this.configServiceProvider = provider5;
        this.deficiencyReporterProvider = provider6;
        this.cueManagerProvider = provider7;
        this.bufferApiProvider = provider8;
        this.advertisingApiProvider = provider9;
        this.exoPlayerAdapterProvider = provider10;
        this.adManagerProvider = provider11;
        this.volumeControllerProvider = provider12;
        this.drmRegistryProvider = provider13;
        this.vrApiProvider = provider14;
        this.playbackTrackerProvider = provider15;
        this.unsupportedLowLatencyApiProvider = provider16;
        this.lazyVideoAdPlayerProvider = provider17;
        this.playbackSessionManagerProvider = provider18;
        this.castControllerProvider = provider19;
        this.remoteControlProvider = provider20;
        this.manifestParserProvider = provider21;
        this.nagraPrefetchingProvider = provider22;
        this.coroutineScopeProvider = provider23;
        this.exoPlayerConfigProvider = provider24;
    }

    /**
     * Factory is implemented as a raw type, so this override narrows the erased Object return of
     * get() to PlayerImpl. Code that holds the factory by its own class needs no cast.
     */
    @Override
    public PlayerImpl get() {
        // Every provider is read on each call, in newInstance parameter order. A provider that
        // yields a value of the wrong type fails here, not at construction.
        return newInstance((PlayerConfig) this.configProvider.get(), (Handler) this.handlerProvider.get(), (EventEmitter2) this.eventEmitterProvider.get(), (PlayerStore2) this.playerStoreProvider.get(), (ConfigService) this.configServiceProvider.get(), (PlayerDeficiencyReporter) this.deficiencyReporterProvider.get(), (CueManager) this.cueManagerProvider.get(), (BufferApi) this.bufferApiProvider.get(), (AdvertisingApi) this.advertisingApiProvider.get(), (ExoPlayerAdapter) this.exoPlayerAdapterProvider.get(), (AdManager) this.adManagerProvider.get(), (VolumeController) this.volumeControllerProvider.get(), (DrmSessionManagerRegistry) this.drmRegistryProvider.get(), (VrApi) this.vrApiProvider.get(), (PlaybackTracker) this.playbackTrackerProvider.get(), (UnsupportedLowLatencyApi) this.unsupportedLowLatencyApiProvider.get(), (LazyVideoAdPlayer2) this.lazyVideoAdPlayerProvider.get(), (PlaybackSessionManager) this.playbackSessionManagerProvider.get(), (CastController) this.castControllerProvider.get(), (RemoteControl) this.remoteControlProvider.get(), (ManifestParser) this.manifestParserProvider.get(), (NagraConnectPrefetchingService) this.nagraPrefetchingProvider.get(), (BitmovinCoroutineScope) this.coroutineScopeProvider.get(), (ExoPlayerConfig) this.exoPlayerConfigProvider.get());
    }

    /**
     * Arguments go to the private constructor unchanged, so callers must keep the same 24-position
     * order that the constructor assigns.
     */
    public static PlayerImplFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21, Provider provider22, Provider provider23, Provider provider24) {
        // No provider is resolved or null-checked here. A null provider goes unnoticed until get()
        // dereferences it and throws NullPointerException.
        return new PlayerImplFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24);
    }

    /**
     * Builds a PlayerImpl directly from resolved dependencies, bypassing the providers. Parameter
     * order must match the PlayerImpl constructor, since several neighbours share no type that
     * would catch a swap.
     */
    public static PlayerImpl newInstance(PlayerConfig playerConfig, Handler handler, EventEmitter2 eventEmitter2, PlayerStore2 playerStore2, ConfigService configService, PlayerDeficiencyReporter playerDeficiencyReporter, CueManager cueManager, BufferApi bufferApi, AdvertisingApi advertisingApi, ExoPlayerAdapter exoPlayerAdapter, AdManager adManager, VolumeController volumeController, DrmSessionManagerRegistry drmSessionManagerRegistry, VrApi vrApi, PlaybackTracker playbackTracker, UnsupportedLowLatencyApi unsupportedLowLatencyApi, LazyVideoAdPlayer2 lazyVideoAdPlayer2, PlaybackSessionManager playbackSessionManager, CastController castController, RemoteControl remoteControl, ManifestParser manifestParser, NagraConnectPrefetchingService nagraConnectPrefetchingService, BitmovinCoroutineScope bitmovinCoroutineScope, ExoPlayerConfig exoPlayerConfig) {
        // This path touches no provider and casts nothing, so the arguments arrive already typed
        // and the compiler checks each one. Nulls are passed on to PlayerImpl without a check
        // here.
        return new PlayerImpl(playerConfig, handler, eventEmitter2, playerStore2, configService, playerDeficiencyReporter, cueManager, bufferApi, advertisingApi, exoPlayerAdapter, adManager, volumeController, drmSessionManagerRegistry, vrApi, playbackTracker, unsupportedLowLatencyApi, lazyVideoAdPlayer2, playbackSessionManager, castController, remoteControl, manifestParser, nagraConnectPrefetchingService, bitmovinCoroutineScope, exoPlayerConfig);
    }
}
