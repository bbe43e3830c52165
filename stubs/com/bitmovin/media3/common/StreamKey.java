// Stand-in for the player's media engine (a Media3 build, not served here): the key of one stream
// of a manifest: the indices of its period, group and stream, parcelled in that order.
package com.bitmovin.media3.common;

import android.os.Parcel;
import android.os.Parcelable;

public class StreamKey implements Parcelable {
    public final int periodIndex;
    public final int groupIndex;
    public final int streamIndex;

    public StreamKey(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(periodIndex);
        dest.writeInt(groupIndex);
        dest.writeInt(streamIndex);
    }
}
