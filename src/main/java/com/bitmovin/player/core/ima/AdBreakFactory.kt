/*
 * Builds a DefaultImaAdBreak from a raw map whose "adBreakTime" string gives both the break's
 * numeric time and its position label. createAdBreak only delegates to parseAdBreak, which reports
 * a time that fails to parse through onWarning instead of throwing. The break's id and trackers
 * come from the given TrackedAdBreak.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.core.ads3.TrackedAdBreak
import java.util.Locale

internal object AdBreakFactory {
    fun createAdBreak(
        map: Map<*, *>,
        duration: Double?,
        onWarning: (PlayerWarningCode, String) -> Unit,
        trackedAdBreak: TrackedAdBreak,
    ): DefaultImaAdBreak {
        val adBreak = this.parseAdBreak(map, duration, onWarning, trackedAdBreak)
        return adBreak
    }

    private fun parseAdBreak(
        map: Map<*, *>,
        duration: Double?,
        onWarning: (PlayerWarningCode, String) -> Unit,
        trackedAdBreak: TrackedAdBreak,
    ): DefaultImaAdBreak {
        // A missing key and an unparseable string both fall back to 0.0, so such breaks end up as
        // pre-rolls.
        val adBreakTime = map["adBreakTime"] as String?
        var doubleAdBreakTime = if (adBreakTime == null) 0.0 else
            try {
                adBreakTime.toDouble()
            } catch (exception: NumberFormatException) {
                val message = "Couldn't convert adBreakTime string to double. Value: 0.0"
                onWarning(PlayerWarningCode.AdvertisingGeneral, message)
                0.0
            }
        // 0.0 marks a pre-roll, -1.0 a post-roll scheduled at the end of the content
        val position: String
        if (doubleAdBreakTime == 0.0) {
            position = "pre"
        } else if (doubleAdBreakTime == -1.0) {
            position = "post"
            // With no known content duration, the post-roll time becomes positive infinity.
            doubleAdBreakTime = duration ?: Double.POSITIVE_INFINITY
        } else {
            // Any other time is labelled in fixed six-decimal form, e.g. 15.5 becomes "15.500000";
            // Locale.ROOT keeps the decimal separator a dot.
            position = String.format(Locale.ROOT, "%f", doubleAdBreakTime)
        }
        return DefaultImaAdBreak(
            trackedAdBreak.id,
            doubleAdBreakTime,
            position,
            AdTag("", AdTagType.Vast),
            trackedAdBreak.breakTrackers,
        )
    }
}
