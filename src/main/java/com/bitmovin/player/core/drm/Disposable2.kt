package com.bitmovin.player.core.drm

import com.bitmovin.player.base.internal.Disposable

/**
 * A source's DRM service as the source scope builds it, disposed with the source's bundle.
 */
internal interface Disposable2 : Disposable
