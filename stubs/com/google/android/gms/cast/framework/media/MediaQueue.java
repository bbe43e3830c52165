// Stand-in for the Google Cast SDK (not served here): the queue of the media on the receiver.
// Plain: it holds the items of the last load that the remote media client sent, nothing else.
package com.google.android.gms.cast.framework.media;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.List;

public class MediaQueue {
    final List<MediaQueueItem> items = new ArrayList<>();

    public int getItemCount() {
        return items.size();
    }

    @Nullable
    public MediaQueueItem getItemAtIndex(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
