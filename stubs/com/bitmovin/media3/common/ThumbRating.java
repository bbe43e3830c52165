// Stand-in for the player's media engine (a Media3 build, not served here): a thumb rating.
package com.bitmovin.media3.common;

public final class ThumbRating extends Rating {
    private final boolean rated;
    private final boolean value;

    public ThumbRating() {
        rated = false;
        value = false;
    }

    public ThumbRating(boolean value) {
        rated = true;
        this.value = value;
    }

    @Override
    public boolean isRated() {
        return rated;
    }

    public boolean isThumbsUp() {
        return value;
    }
}
