/*
 * Builds a cast request from a React Native map and checks at once that the fields its cast type
 * needs are present. encode turns it into a JSON string and writes only the fields that are not
 * null. deviceId is public but is never written to the JSON.
 */
package expo.modules.jwplayontv

import android.util.Log
import com.facebook.react.bridge.ReadableMap
import com.valtavan.valtavan.cast.CastManager.CastType
import org.json.JSONException
import org.json.JSONObject

val TAG = "ExpoJwPlayOnTv"

internal class PlayOnTVRequest {
    companion object {
        /**
         * hasKey guards getInt, so a missing season or episode number becomes null instead of a
         * read of an absent key.
         */
        private fun getIntOrNull(key: String, request: ReadableMap): Int? {
            if (request.hasKey(key)) {
                return request.getInt(key)
            }
            return null
        }
    }

    private val type: CastType
    private val deeplinkURL: String?
    val deviceId: String?
    val titleId: String?
    private val seasonId: String?
    private val seasonNumber: Int?
    private val episodeNumber: Int?

    constructor(request: ReadableMap) {
        deviceId = request.getString("deviceId")
        titleId = request.getString("titleId")
        deeplinkURL = request.getString("deeplinkURL")
        // The type string must be the exact name of a CastType constant, or valueOf throws
        // IllegalArgumentException; a null type fails at the !! first.
        type = CastType.valueOf(request.getString("type")!!)
        seasonId = request.getString("seasonId")
        seasonNumber = getIntOrNull("seasonNumber", request)
        episodeNumber = getIntOrNull("episodeNumber", request)
        // GOOGLE_CAST requires both deviceId and titleId, and ROKU requires a non-empty
        // deeplinkURL. A request missing either is rejected here, before it can be encoded.
        when (type) {
            CastType.GOOGLE_CAST -> {
                if (deviceId == null || titleId == null) {
                    throw IllegalArgumentException("deviceId and titleId must be set")
                }
            }
            CastType.ROKU -> {
                if (deeplinkURL.isNullOrEmpty()) {
                    throw IllegalArgumentException("deeplinkURL must be set")
                }
            }
        }
    }

    fun encode(): String {
        val obj = JSONObject()
        try {
            obj.put("type", type)

            if (deeplinkURL != null) {
                obj.put("deeplinkURL", deeplinkURL)
            }

            if (titleId != null) {
                obj.put("titleId", titleId)
            }

            if (seasonId != null) {
                obj.put("seasonId", seasonId)
            }

            if (seasonNumber != null) {
                obj.put("seasonNumber", seasonNumber)
            }

            if (episodeNumber != null) {
                obj.put("episodeNumber", episodeNumber)
            }

        } catch (e: JSONException) {
            Log.e(TAG, "something wrong while serializing PlayOnTVRequest", e)
        }
        return obj.toString()
    }
}
