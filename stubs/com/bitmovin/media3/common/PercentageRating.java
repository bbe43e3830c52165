// Stand-in for the player's media engine (a Media3 build, not served here): a percentage rating.
package com.bitmovin.media3.common;

public final class PercentageRating extends Rating {
    private final boolean rated;
    private final float value;

    public PercentageRating() {
        rated = false;
        value = -1f;
    }

    public PercentageRating(float value) {
        rated = true;
        this.value = value;
    }

    @Override
    public boolean isRated() {
        return rated;
    }

    public float getPercent() {
        return value;
    }
}
