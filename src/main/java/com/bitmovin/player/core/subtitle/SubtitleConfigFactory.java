/*
 * Dagger factory that builds a new SubtitleConfig from the PlayerConfig, SourceConfig and
 * CaptionLabelSource that its providers return when get() is called.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.media.CaptionLabelSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubtitleConfigFactory implements Factory<SubtitleConfig> {
    private final Provider<PlayerConfig> playerConfigProvider;
    private final Provider<SourceConfig> sourceConfigProvider;
    private final Provider<CaptionLabelSource> captionLabelSourceProvider;

    private SubtitleConfigFactory(Provider<PlayerConfig> playerConfigProvider, Provider<SourceConfig> sourceConfigProvider, Provider<CaptionLabelSource> captionLabelSourceProvider) {
        this.playerConfigProvider = playerConfigProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.captionLabelSourceProvider = captionLabelSourceProvider;
    }

    /**
     * Each call resolves all three providers again and constructs a separate SubtitleConfig.
     * Callers that need one shared instance must keep the result themselves.
     */
    @Override
    public SubtitleConfig get() {
        return newInstance(this.playerConfigProvider.get(), this.sourceConfigProvider.get(), this.captionLabelSourceProvider.get());
    }

    /**
     * The entry point for obtaining this factory, since the constructor is private. Providers are
     * stored without being called.
     */
    public static SubtitleConfigFactory create(Provider<PlayerConfig> playerConfigProvider, Provider<SourceConfig> sourceConfigProvider, Provider<CaptionLabelSource> captionLabelSourceProvider) {
        return new SubtitleConfigFactory(playerConfigProvider, sourceConfigProvider, captionLabelSourceProvider);
    }

    /**
     * Takes the values directly, in the order the SubtitleConfig constructor expects.
     */
    public static SubtitleConfig newInstance(PlayerConfig playerConfig, SourceConfig sourceConfig, CaptionLabelSource captionLabelSource) {
        return new SubtitleConfig(playerConfig, sourceConfig, captionLabelSource);
    }
}
