package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.adplayback.AdBuffet

/**
 * The ad buffet of an ad response under the name the ad-break players give it.
 */
internal typealias AdBuffet2 = AdBuffet
