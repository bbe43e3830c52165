package com.bitmovin.player.core.http

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import dagger.internal.InstanceFactory

/** The player's network data sources, joined as the player's components join them. */
internal fun playerDataSourceFactoryCreator(context: Context, config: PlayerConfig = PlayerConfig()): DataSourceFactoryCreator =
    DefaultNetworkDataSourceFactory(
        context,
        BandwidthMeters.createDefaultBandwidthMeter(context, null, -1),
        HttpDataSourceFactorySelector(
            CronetDataSourceFactoryProvider(),
            CachingDataSourceFactoryAdapter(CachingDataSourceFactory()),
            DefaultHttpDataSourceFactoryProvider(),
        ),
        HttpSourceFactoryAdapter(HttpSourceFactory()),
        ConfiguredSourceFactoryAdapter(ConfiguredSourceFactory.create(InstanceFactory.create(config))),
        RequestDataSourceFactoryAdapter(RequestDataSourceFactory()),
        RoutingDataSourceFactoryAdapter(RoutingDataSourceFactory.create(InstanceFactory.create(context))),
    )
