/*
 * Single-method interface that gives a yes-or-no answer for one AdItem, so a lambda can be passed.
 */
package com.bitmovin.player.api.advertising

fun interface ShouldLoadAdItemCallback {
    fun shouldLoadAdItem(adItem: AdItem): Boolean
}
