// Stand-in for the player's media engine (a Media3 build, not served here): a source of data that
// is opened on a data spec, read and closed.
package com.bitmovin.media3.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    void addTransferListener(TransferListener transferListener);

    /** Returns the number of bytes that can be read, or C.LENGTH_UNSET when it is not known. */
    long open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or C.RESULT_END_OF_INPUT at the end of the data. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    @Nullable
    Uri getUri();

    default Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    void close() throws IOException;
}
