package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdTagConfig

/**
 * The config of an ad that the IMA SDK loads from an ad tag.
 */
interface ImaAdTagConfig : AdTagConfig
