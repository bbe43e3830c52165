package com.bitmovin.player.core.internal

import com.bitmovin.player.api.source.Source
import kotlin.reflect.KClass

/**
 * The plug-ins attached to a source. No part of this build attaches one, so a source has none.
 */
internal object ExtensionPoint {
    @Suppress("UNUSED_PARAMETER")
    fun <T : Any> getPlugin(pluginClass: KClass<T>): T? = null
}

/**
 * The extension point of [source].
 */
internal fun getExtensionPoint(source: Source): ExtensionPoint = ExtensionPoint

