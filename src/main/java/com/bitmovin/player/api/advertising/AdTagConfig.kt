package com.bitmovin.player.api.advertising

/**
 * The config of an ad that is loaded from an ad tag.
 */
interface AdTagConfig : AdConfig
