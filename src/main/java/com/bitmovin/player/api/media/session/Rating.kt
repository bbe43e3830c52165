package com.bitmovin.player.api.media.session

/**
 * In every subtype, null means the user has not rated the media.
 */
sealed interface Rating {

    /**
     * Represents a thumbs up/thumbs down rating.
     */
    data class Thumb(
        /**
         * If null - the user has not rated the media. If true - the user has rated the media as
         * a 'thumbs up'. If false - the user has rated the media as a 'thumbs down'
         */
        val isThumbsUp: Boolean? = null,
    ) : Rating

    /**
     * Represents a star rating
     */
    data class Star(
        /**
         * Gets the maximum number of stars.
         */
        val maxStars: Int = 5,

        /**
         * Gets the star rating. This is null if the user has not rated the media.
         */
        val starRating: Float? = null,

    ) : Rating {
        /**
         * With maxStars 5, ratings from 0.0 to 5.0 pass, while 5.5 or maxStars 0 throws
         * IllegalArgumentException.
         */
        init {
            require(maxStars > 0) { "maxStars must be a positive integer" }
            // An unrated (null) star rating skips the range check.
            starRating?.let {
                require(starRating in 0.0f..maxStars.toFloat()) { "starRating must be in the range [0, maxStars]" }
            }
        }
    }

    /**
     * Represents a percentage rating.
     */
    data class Percentage(
        /**
         * Gets the rating as a percentage. This is null if the user has not rated the media.
         * Guaranteed to be in the closed range [0, 100]
         */
        val percent: Float? = null,

    ) : Rating {
        init {
            // Null skips the check. 100.0 passes, while 100.1 or -1.0 throws
            // IllegalArgumentException.
            percent?.let {
                require(percent in 0.0f..100.0f) { "percent must be in the range [0, 100]" }
            }
        }
    }

    /**
     * Represents a heart rating.
     */
    data class Heart(
        /**
         * Gets whether the user has marked the media as a favorite. Null if the user has not
         * rated the media.
         */
        val isHeart: Boolean? = null,
    ) : Rating
}
