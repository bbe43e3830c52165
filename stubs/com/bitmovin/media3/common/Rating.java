// Stand-in for the player's media engine (a Media3 build, not served here): a rating of a media item.
package com.bitmovin.media3.common;

public abstract class Rating {
    /** Whether a value was given; an unrated rating keeps only its kind. */
    public abstract boolean isRated();
}
