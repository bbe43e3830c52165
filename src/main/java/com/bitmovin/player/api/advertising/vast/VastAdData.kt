package com.bitmovin.player.api.advertising.vast

import com.bitmovin.player.api.advertising.AdData

/**
 * The data of an ad that a VAST response describes.
 */
interface VastAdData : AdData
