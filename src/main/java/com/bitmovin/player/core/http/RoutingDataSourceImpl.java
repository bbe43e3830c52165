/*
 * Chooses a delegate on each open from the URI, then forwards read, getUri, response headers and
 * close to it. close clears the delegate so the next open can choose again. Listeners are kept in
 * a list so that local sources, which are built fresh on each open, receive all of them. The
 * upstream source receives a listener from this class only in addTransferListener.
 */
package com.bitmovin.player.core.http;

import android.content.Context;
import android.net.Uri;

import com.bitmovin.media3.common.util.Assertions;
import com.bitmovin.media3.common.util.Util;
import com.bitmovin.media3.datasource.AssetDataSource;
import com.bitmovin.media3.datasource.ContentDataSource;
import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.DataSpec;
import com.bitmovin.media3.datasource.FileDataSource;
import com.bitmovin.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Routes local file, asset and content URIs to matching data sources and all other URIs
 * to the supplied upstream data source.
 */
class RoutingDataSourceImpl implements DataSource {
    private final DataSource upstream;
    /**
     * Null while closed. open sets it to either upstream or a new local source, and close resets
     * it.
     */
    private DataSource delegate;
    private Context context;
    private List<TransferListener> transferListeners;

    public RoutingDataSourceImpl(Context appContext, TransferListener initialTransferListener, DataSource baseDataSource) {
        this.upstream = Assertions.checkNotNull(baseDataSource);
        this.context = appContext;
        this.transferListeners = new ArrayList<>();
        this.transferListeners.add(initialTransferListener);
    }

    private void attachListenersToDelegate() {
        // Upstream is skipped because addTransferListener already passes each listener to it.
        // Local sources are new on each open and start with no listeners.
        if (this.delegate != this.upstream) {
            for (TransferListener listener : this.transferListeners) {
                this.delegate.addTransferListener(listener);
            }
        }
    }


    @Override
    public void addTransferListener(TransferListener transferListener) {
        this.transferListeners.add(transferListener);
        this.upstream.addTransferListener(transferListener);
        // Also forwarded to an open local delegate, so a listener added mid-transfer observes it.
        // The null check covers the closed state.
        if (this.delegate != this.upstream && this.delegate != null) {
            this.delegate.addTransferListener(transferListener);
        }

    }

    @Override
    public void close() throws IOException {
        if (this.delegate != null) {
            try {
                this.delegate.close();
            } finally {
                this.delegate = null;
            }
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return this.delegate == null ? DataSource.super.getResponseHeaders() : this.delegate.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return this.delegate == null ? null : this.delegate.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // A second open without a close in between throws IllegalStateException.
        Assertions.checkState(this.delegate == null);
        String scheme = dataSpec.uri.getScheme();
        // Scheme-relative URIs such as //host/a.mp4 have no scheme and would otherwise count as
        // local files, so they are sent upstream.
        if (dataSpec.uri.toString().startsWith("//")) {
            this.delegate = this.upstream;
        } else if (Util.isLocalFileUri(dataSpec.uri)) {
            if (dataSpec.uri.getPath().startsWith("/android_asset/")) {
                this.delegate = new AssetDataSource(context);
            } else {
                this.delegate = new FileDataSource();
            }
        } else if ("asset".equals(scheme)) {
            this.delegate = new AssetDataSource(context);
        } else if ("content".equals(scheme)) {
            this.delegate = new ContentDataSource(context);
        } else {
            // Any other scheme, such as http or https, goes to upstream.
            this.delegate = this.upstream;
        }

        this.attachListenersToDelegate();

        return this.delegate.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return this.delegate.read(buffer, offset, readLength);
    }
}
