/*
 * Rebuilds OfflineContent from a Parcel: a read with the flag false is tried first, and if it
 * throws, the parcel is rewound and read again with the flag true.
 */
package com.bitmovin.player.core.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.OfflineContentParcel

internal object OfflineContentCreator : Parcelable.Creator<OfflineContent> {
    override fun createFromParcel(input: Parcel): OfflineContent {
        val savedDataPosition = input.dataPosition()
        return try {
            OfflineContentParcel.read(input, false)
        } catch (e: Exception) {
            // The failed read may have moved the position, so the retry has to start from the
            // saved offset.
            input.setDataPosition(savedDataPosition)
            OfflineContentParcel.read(input, true)
        }
    }

    override fun newArray(size: Int): Array<OfflineContent?> {
        return arrayOfNulls(size)
    }
}
