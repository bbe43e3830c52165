package com.bitmovin.player.core.videoquality

import com.bitmovin.player.base.internal.Disposable

/**
 * One of a source's parts that the source scope builds and its bundle disposes; what it does is in no file, only the dependency graph names it.
 */
internal interface AvailableVideoQualityProcessor : Disposable
