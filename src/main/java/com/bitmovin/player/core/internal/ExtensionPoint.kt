package com.bitmovin.player.core.internal

import com.bitmovin.player.api.source.Source
import java.util.WeakHashMap
import kotlin.reflect.KClass

/**
 * The plug-ins attached to one source, one of each class.
 */
internal class ExtensionPoint {
    private val plugins = mutableMapOf<KClass<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getPlugin(pluginClass: KClass<T>): T? = plugins[pluginClass] as T?
}

private val extensionPoints = WeakHashMap<Source, ExtensionPoint>()

/**
 * The extension point of [source], made when first asked for.
 */
internal fun getExtensionPoint(source: Source): ExtensionPoint =
    synchronized(extensionPoints) { extensionPoints.getOrPut(source) { ExtensionPoint() } }
