/*
 * Parses a JavaScript play request from a bridge map and checks that the fields its cast type
 * needs are present. It keeps the caller's promise so the chosen backend can settle it later.
 * encode turns the content fields into a JSON string for the receiver, while the device id and the
 * promise stay on the Android side.
 */
package com.valtavan.valtavan.cast;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayOnTVRequest {

    private final Promise promise;
    private final String deeplinkURL;
    private final String deviceId;
    private final String seasonId;
    private final String titleId;
    private final Integer seasonNumber;
    private final Integer episodeNumber;
    private final CastManager.CastType type;

    public PlayOnTVRequest(Promise promise, ReadableMap params) {
        this.promise = promise;
        deeplinkURL = params.getString("deeplinkURL");
        deviceId = params.getString("deviceId");
        seasonId = params.getString("seasonId");
        titleId = params.getString("titleId");
        seasonNumber = getIntOrNull("seasonNumber", params);
        episodeNumber = getIntOrNull("episodeNumber", params);
        // valueOf throws IllegalArgumentException for a name that matches no CastType constant,
        // which CastPlugin reports as invalid-request.
        type = CastManager.CastType.valueOf(params.getString("type"));

        // Google Cast needs a device and a title; Roku needs only a non-empty deeplink URL.
        switch (type) {
            case GOOGLE_CAST:
                if (deviceId == null || titleId == null) {
                    throw new IllegalArgumentException("deviceId and titleId must be set");
                }
                break;
            case ROKU:
                if (deeplinkURL == null || deeplinkURL.isEmpty()) {
                    throw new IllegalArgumentException("deeplinkURL must be set");
                }
                break;
        }
    }

    private static Integer getIntOrNull(String key, ReadableMap map) {
        // The number fields are optional: an absent key yields null, and encode then leaves that
        // field out.
        return map.hasKey(key) ? map.getInt(key) : null;
    }

    public CastManager.CastType getType() {
        return type;
    }

    public Promise getPromise() {
        return promise;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeeplinkURL() {
        return deeplinkURL;
    }

    public String encode() {
        JSONObject object = new JSONObject();

        try {
            // The enum serialises as its constant name. Null fields are skipped, so a request
            // without season data encodes only type, deeplinkURL and titleId, and only those of
            // them that are set.
            object.put("type", type);
            if (deeplinkURL != null) {
                object.put("deeplinkURL", deeplinkURL);
            }
            if (titleId != null) {
                object.put("titleId", titleId);
            }
            if (seasonId != null) {
                object.put("seasonId", seasonId);
            }
            if (seasonNumber != null) {
                object.put("seasonNumber", seasonNumber);
            }
            if (episodeNumber != null) {
                object.put("episodeNumber", episodeNumber);
            }
        } catch (JSONException e) {
            Log.e("JW", "something wrong while serializing PlayOnTVRequest", e);
        }

        return object.toString();
    }
}
