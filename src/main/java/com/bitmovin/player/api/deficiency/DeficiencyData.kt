package com.bitmovin.player.api.deficiency

/**
 * What is known about the cause of an error or warning, such as the failed HTTP response.
 */
interface DeficiencyData
