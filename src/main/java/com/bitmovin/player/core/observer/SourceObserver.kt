package com.bitmovin.player.core.observer

/**
 * Observes a source for the parts built with it. What it observes is in no file: only the
 * dependency graph names it.
 */
internal interface SourceObserver
