package com.bitmovin.player.api.advertising

/**
 * The config of an ad break.
 */
interface AdBreakConfig : AdConfig
