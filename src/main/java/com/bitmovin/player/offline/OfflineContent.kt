package com.bitmovin.player.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.offline.OfflineContentCreator
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Content that is downloaded for offline playback: its id, the folder that holds the downloads of
 * all content, the source it is downloaded from, and the app's callback naming its resources.
 */
@Serializable
class OfflineContent @JvmOverloads constructor(
    val contentID: String,
    val rootFolder: String,
    @Contextual val sourceConfig: SourceConfig,
    @Transient val resourceIdentifierCallback: ResourceIdentifierCallback? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = OfflineContentParcel.write(this, dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineContent> = OfflineContentCreator
    }
}
