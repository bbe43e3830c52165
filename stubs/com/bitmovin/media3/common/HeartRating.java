// Stand-in for the player's media engine (a Media3 build, not served here): a heart rating.
package com.bitmovin.media3.common;

public final class HeartRating extends Rating {
    private final boolean rated;
    private final boolean value;

    public HeartRating() {
        rated = false;
        value = false;
    }

    public HeartRating(boolean value) {
        rated = true;
        this.value = value;
    }

    @Override
    public boolean isRated() {
        return rated;
    }

    public boolean isHeart() {
        return value;
    }
}
