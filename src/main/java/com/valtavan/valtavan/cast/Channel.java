/*
 * Immutable holder for a single channel identifier.
 */
package com.valtavan.valtavan.cast;

public class Channel {
    private final String id;

    public Channel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
