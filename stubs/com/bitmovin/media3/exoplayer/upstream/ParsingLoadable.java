// Stand-in for the player's media engine (a Media3 build, not served here): a load whose data is
// parsed into a result.
package com.bitmovin.media3.exoplayer.upstream;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.DataSpec;

import java.io.IOException;
import java.io.InputStream;

public class ParsingLoadable<T> {
    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }

    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final int type;
    public final Parser<? extends T> parser;
    public final long loadTaskId;
    @Nullable
    protected volatile T result;

    public ParsingLoadable(DataSource dataSource, DataSpec dataSpec, int type, Parser<? extends T> parser,
            long loadTaskId) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.type = type;
        this.parser = parser;
        this.loadTaskId = loadTaskId;
    }

    @Nullable
    public final T getResult() {
        return result;
    }
}
