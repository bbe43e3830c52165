package com.bitmovin.vastclient.internal.vmap.model

/** A `breakType` of a VMAP ad break. */
internal enum class AdBreakType(val type: String) {
    Linear("linear"),
    NonLinear("nonlinear"),
    Display("display"),
}
