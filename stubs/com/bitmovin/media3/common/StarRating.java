// Stand-in for the player's media engine (a Media3 build, not served here): a rating of up to a
// number of stars.
package com.bitmovin.media3.common;

public final class StarRating extends Rating {
    private final int maxStars;
    private final float starRating;

    public StarRating(int maxStars) {
        this(maxStars, -1f);
    }

    public StarRating(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    @Override
    public boolean isRated() {
        return starRating != -1f;
    }

    public int getMaxStars() {
        return maxStars;
    }

    public float getStarRating() {
        return starRating;
    }
}
