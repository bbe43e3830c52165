package com.bitmovin.player.core.factories;

/**
 * A module instance of the player graph (core/di/PlayerComponentFactory): each component gets its
 * own, so the bindings made from it are not shared between components.
 */
public final class ListenerModule {
}
