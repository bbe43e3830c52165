/*
 * Carries live settings for one source and writes them to an Android Parcel and reads them back.
 * writeToParcel and Creator.createFromParcel must keep the same order: a 0/1 flag, then the target
 * latency if the flag is 1, then the catchup config, the fallback config and the minimum
 * time-shift buffer depth.
 */
package com.bitmovin.player.api.live

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Suppress("MemberVisibilityCanBePrivate")
@Serializable
public data class SourceLiveConfig public constructor(
    var targetLatency: Double? = null,
    var catchupConfig: TargetSynchronizationConfig = DEFAULT_CATCHUP_CONFIG,
    var fallbackConfig: TargetSynchronizationConfig = DEFAULT_FALLBACK_CONFIG,
    var minTimeShiftBufferDepth: Double = DEFAULT_MIN_TIME_SHIFT_BUFFER_DEPTH,
) : Parcelable {
    public companion object {
        public val DEFAULT_CATCHUP_CONFIG = TargetSynchronizationConfig(playbackRate = 1.2F)
        public val DEFAULT_FALLBACK_CONFIG = TargetSynchronizationConfig(playbackRate = 0.95F)
        public const val DEFAULT_MIN_TIME_SHIFT_BUFFER_DEPTH = -40.0

        @JvmField
        public val CREATOR: Parcelable.Creator<SourceLiveConfig> = SourceLiveConfig.Creator()
    }

    public class Creator : Parcelable.Creator<SourceLiveConfig> {
        override fun createFromParcel(parcel: Parcel): SourceLiveConfig {
            return SourceLiveConfig(
                targetLatency = if (parcel.readInt() == 0) null else parcel.readDouble(),
                catchupConfig = TargetSynchronizationConfig.CREATOR.createFromParcel(parcel),
                fallbackConfig = TargetSynchronizationConfig.CREATOR.createFromParcel(parcel),
                minTimeShiftBufferDepth = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SourceLiveConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (targetLatency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Double alone cannot carry null, hence the flag; !! is needed because a var
            // property does not smart-cast after the null check.
            dest.writeDouble(targetLatency!!)
        }
        // The nested configs are written inline with no type marker, so createFromParcel reads
        // them straight through TargetSynchronizationConfig.CREATOR.
        catchupConfig.writeToParcel(dest, flags)
        fallbackConfig.writeToParcel(dest, flags)
        dest.writeDouble(minTimeShiftBufferDepth)
    }
}
