package com.bitmovin.player.core.persistence

import android.util.Base64

/**
 * The stored form of an offline content's JSON: its bytes in Base64.
 */
internal object OfflinePayloadEncoder {
    fun encode(bytes: ByteArray): ByteArray = Base64.encode(bytes, Base64.NO_WRAP)

    fun decode(bytes: ByteArray): ByteArray = Base64.decode(bytes, Base64.NO_WRAP)
}
