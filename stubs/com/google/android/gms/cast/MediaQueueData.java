// Stand-in for the Google Cast SDK (not served here): the queue sent to a receiver with a load,
// as it is given to the builder.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public final class MediaQueueData {
    private List<MediaQueueItem> items = new ArrayList<>();
    private int startIndex;

    private MediaQueueData() {
    }

    public List<MediaQueueItem> getItems() {
        return items;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public static final class Builder {
        private final MediaQueueData data = new MediaQueueData();

        public Builder setItems(List<MediaQueueItem> items) {
            data.items = items;
            return this;
        }

        public Builder setStartIndex(int startIndex) {
            data.startIndex = startIndex;
            return this;
        }

        public MediaQueueData build() {
            return data;
        }
    }
}
