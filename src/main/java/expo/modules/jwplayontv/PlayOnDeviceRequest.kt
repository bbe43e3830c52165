/*
 * Expo record holding a play-on-device request from JavaScript; type and deviceId default to empty
 * strings, the other fields to null.
 */
package expo.modules.jwplayontv

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class PlayOnDeviceRequest : Record {
    @Field
    val type: String = ""

    @Field
    val deviceId: String = ""

    @Field
    val titleId: String? = null

    @Field
    val deeplinkURL: String? = null

    @Field
    val seasonId: String? = null

    @Field
    val seasonNumber: Int? = null

    @Field
    val episodeNumber: Int? = null
}
