package com.bitmovin.player.api.event

/**
 * Something that happened in a player or one of its sources, handed to the listeners that are
 * registered for its class.
 */
abstract class Event
