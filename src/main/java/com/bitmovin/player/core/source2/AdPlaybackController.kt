/*
 * Holds main-content and ad-content coordinators set from outside and decides whether main-content
 * decoding is held back while ads are attached.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.PlayerConfig

internal class AdPlaybackController(
    playerConfig: PlayerConfig,
) : AdPlaybackSource, CodecCoordinator {
    private val enableMainContentDecoding = playerConfig.tweaksConfig.enableMainContentDecodingDuringAds
    override var mainContent: CodecCoordinator? = null
    override var adContent: CodecCoordinator? = null

    /**
     * True only if the tweak is null or false and adContent is set.
     */
    override fun isDecodingSuppressed(): Boolean {
        return enableMainContentDecoding != true && adContent != null
    }

    /**
     * Does nothing unless decoding is suppressed.
     */
    override suspend fun playMainContent() {
        val mainContent = mainContent.takeIf { isDecodingSuppressed() }
        mainContent?.restoreMainContentCodec()
    }

    override suspend fun restoreMainContentCodec() = playMainContent()

    override fun dispose() {
        mainContent = null
        adContent = null
    }
}
