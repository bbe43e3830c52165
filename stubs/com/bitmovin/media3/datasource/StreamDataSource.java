// Stand-in for the player's media engine (a Media3 build, not served here): the common part of
// the local data sources, which read a stream that each opens its own way.
package com.bitmovin.media3.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.C;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

abstract class StreamDataSource implements DataSource {
    private final List<TransferListener> transferListeners = new ArrayList<>();
    @Nullable
    private DataSpec dataSpec;
    @Nullable
    private InputStream inputStream;

    protected abstract InputStream openStream(Uri uri) throws IOException;

    @Override
    public void addTransferListener(TransferListener transferListener) {
        transferListeners.add(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        for (TransferListener listener : transferListeners) {
            listener.onTransferInitializing(this, dataSpec, false);
        }
        inputStream = openStream(dataSpec.uri);
        for (TransferListener listener : transferListeners) {
            listener.onTransferStart(this, dataSpec, false);
        }
        // The data spec's position and length are ignored and no length is reported, unlike
        // Media3's FileDataSource, which seeks to the position and returns the bytes left.
        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = inputStream.read(buffer, offset, length);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        for (TransferListener listener : transferListeners) {
            listener.onBytesTransferred(this, dataSpec, false, read);
        }
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return inputStream == null ? null : dataSpec.uri;
    }

    @Override
    public void close() throws IOException {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } finally {
            inputStream = null;
            for (TransferListener listener : transferListeners) {
                listener.onTransferEnd(this, dataSpec, false);
            }
        }
    }
}
