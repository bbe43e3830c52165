/*
 * Builds AdObserver instances from three providers. create only stores the providers, get resolves
 * each one on every call, and newInstance passes the values to the AdObserver constructor in that
 * order.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.http.TransferTrackingBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdObserverFactory implements Factory<AdObserver> {
    private final Provider<AdBreakObserver> adObserver;

    /**
     * Supplies the TransferTrackingBandwidthMeter passed as the second AdObserver constructor
     * argument.
     */
    private final Provider<TransferTrackingBandwidthMeter> adPlayer;

    private final Provider<PlayerConfig> config;

    private AdObserverFactory(
            Provider<AdBreakObserver> adObserver,
            Provider<TransferTrackingBandwidthMeter> adPlayer,
            Provider<PlayerConfig> config
    ) {
        this.adObserver = adObserver;
        this.adPlayer = adPlayer;
        this.config = config;
    }

    /**
     * A new AdObserver is built on every call; the factory does not keep it.
     */
    @Override
    public AdObserver get() {
        return newInstance(
                adObserver.get(),
                adPlayer.get(),
                config.get()
        );
    }

    public static AdObserverFactory create(
            Provider<AdBreakObserver> adObserver,
            Provider<TransferTrackingBandwidthMeter> adPlayer,
            Provider<PlayerConfig> config
    ) {
        return new AdObserverFactory(
                adObserver,
                adPlayer,
                config
        );
    }

    public static AdObserver newInstance(
            AdBreakObserver adObserver,
            TransferTrackingBandwidthMeter adPlayer,
            PlayerConfig config
    ) {
        return new AdObserver(
                adObserver,
                adPlayer,
                config
        );
    }
}
