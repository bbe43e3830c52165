package com.bitmovin.player.core.observer

/**
 * The source's observer. The contract names no member, so it holds nothing.
 */
internal class DefaultSourceObserver : SourceObserver
