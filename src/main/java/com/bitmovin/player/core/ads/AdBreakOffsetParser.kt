/*
 * Turns an ad item's position string into a start offset in seconds. A case-insensitive regex
 * rejects malformed input first; then "pre" gives 0, "post" gives the content duration, a
 * percentage scales the duration, and a clock value is summed in base 60.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.ads3.InternalAdItem
import java.util.regex.Pattern

/**
 * Converts the position ("pre", "post", a percentage or [hh:][mm:]ss) to seconds,
 * or returns null if it is invalid or cannot be resolved without a positive content duration.
 */
internal fun InternalAdItem.parseAdOffset(contentDurationSeconds: Double?): Double? {
    val adBreakPositionMatcher = Pattern.compile(
        "pre|post|[0-9]+%|([0-9]+:)?([0-9]+:)?[0-9]+(\\.[0-9]+)?",
        Pattern.CASE_INSENSITIVE
    ).matcher(position)
    if (!adBreakPositionMatcher.matches()) {
        return null
    }
    return when {
        position.equals("post", ignoreCase = true) -> {
            // "post" needs a known positive duration, so a null, zero or negative duration yields
            // null.
            if (contentDurationSeconds?.takeIf { it > 0 } == null) {
                return null
            }
            contentDurationSeconds
        }

        position.equals("pre", ignoreCase = true) -> {
            0.0
        }

        position.endsWith("%") -> {
            val percentage = position.dropLast(1).toDouble().coerceIn(0.0, 100.0)
            val percentageAsFraction = percentage / 100

            when {
                // Zero percent resolves to 0.0 even without a duration, just like "pre".
                percentageAsFraction == 0.0 -> 0.0
                contentDurationSeconds?.takeIf { it > 0 } == null -> null
                else -> contentDurationSeconds * percentageAsFraction
            }
        }

        else -> {
            var seconds = 0.0
            // Each component multiplies the running total by 60, so "1:02:03.5" gives
            // (1*60+2)*60+3.5 = 3723.5.
            val components = position.split(":").takeLast(3)
            components.forEach { component ->
                seconds = (seconds * 60) + component.toDouble()
            }

            seconds
        }
    }
}
