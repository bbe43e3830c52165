// Stand-in for the player's media engine (a Media3 build, not served here): an HTTP data source
// over the platform's HttpURLConnection, which sends the default and own request properties, the
// user agent and the data spec's headers, and follows same-protocol redirects.
package com.bitmovin.media3.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.C;
import com.google.common.base.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

    protected final boolean allowCrossProtocolRedirects;
    @Nullable
    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    @Nullable
    private final RequestProperties defaultRequestProperties;
    private final RequestProperties requestProperties = new RequestProperties();
    private final List<TransferListener> transferListeners = new ArrayList<>();
    @Nullable
    private DataSpec dataSpec;
    @Nullable
    private HttpURLConnection connection;
    @Nullable
    private InputStream inputStream;
    private int responseCode = -1;

    /** The content type predicate and the POST-on-302 choice are not applied by this stand-in. */
    public DefaultHttpDataSource(@Nullable String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects, boolean crossProtocolRedirectsForceOriginal,
            @Nullable RequestProperties defaultRequestProperties, @Nullable Predicate<String> contentTypePredicate,
            boolean keepPostFor302Redirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        transferListeners.add(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        for (TransferListener listener : transferListeners) {
            listener.onTransferInitializing(this, dataSpec, true);
        }
        HttpURLConnection connection;
        String responseMessage;
        try {
            connection = makeConnection(dataSpec);
            this.connection = connection;
            responseCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();
        } catch (IOException e) {
            closeConnection();
            throw new HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        if (responseCode < 200 || responseCode > 299) {
            Map<String, List<String>> headers = getResponseHeaders();
            byte[] body = new byte[0];
            try (InputStream errorStream = connection.getErrorStream()) {
                if (errorStream != null) {
                    body = errorStream.readAllBytes();
                }
            } catch (IOException e) {
                // The status code is what is reported; a body that cannot be read stays empty.
            }
            closeConnection();
            throw new InvalidResponseCodeException(responseCode, responseMessage, null, headers, dataSpec, body);
        }
        try {
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            closeConnection();
            throw new HttpDataSourceException("Unable to read the response", e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        for (TransferListener listener : transferListeners) {
            listener.onTransferStart(this, dataSpec, true);
        }
        // Gives the content length as the server sent it, unlike Media3, which takes the data
        // spec's position off it, limits it to the requested length, and reports LENGTH_UNSET for
        // a gzip-encoded body.
        long contentLength = connection.getContentLengthLong();
        return contentLength >= 0 ? contentLength : C.LENGTH_UNSET;
    }

    /** Connects to the data spec's URL; the connection follows same-protocol redirects itself. */
    protected HttpURLConnection makeConnection(DataSpec dataSpec) throws IOException {
        // The data spec's position and length are passed on but never sent: Media3 asks for that
        // span with a Range header and skips ahead when the server ignores it, while this stub
        // always requests the whole resource from its start.
        return makeConnection(new URL(dataSpec.uri.toString()), dataSpec.httpMethod, dataSpec.httpBody,
                dataSpec.position, dataSpec.length, dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP),
                /* followRedirects= */ true, dataSpec.httpRequestHeaders);
    }

    /**
     * Opens one connection, sending the default request properties, then this source's own, then
     * the given ones, each overriding the former, and the user agent when one is set.
     */
    protected HttpURLConnection makeConnection(URL url, int httpMethod, @Nullable byte[] httpBody, long position,
            long length, boolean allowGzip, boolean followRedirects, Map<String, String> requestParameters)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);
        Map<String, String> headers = new HashMap<>();
        if (defaultRequestProperties != null) {
            headers.putAll(defaultRequestProperties.getSnapshot());
        }
        headers.putAll(requestProperties.getSnapshot());
        headers.putAll(requestParameters);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        // When gzip is allowed this stub sets no Accept-Encoding header, whereas Media3 then asks
        // for gzip; only the identity case matches it.
        if (!allowGzip) {
            connection.setRequestProperty("Accept-Encoding", "identity");
        }
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setRequestMethod(DataSpec.getStringForHttpMethod(httpMethod));
        if (httpBody != null) {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(httpBody.length);
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(httpBody);
            }
        } else {
            connection.connect();
        }
        return connection;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (length == 0) {
            return 0;
        }
        int read;
        try {
            // Reads on until the stream ends, unlike Media3, which stops with RESULT_END_OF_INPUT
            // once the byte count worked out in open has been read.
            read = inputStream.read(buffer, offset, length);
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to read", e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        for (TransferListener listener : transferListeners) {
            listener.onBytesTransferred(this, dataSpec, true, read);
        }
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    @Override
    public int getResponseCode() {
        return connection == null ? -1 : responseCode;
    }

    /** The response's headers; the status line, which the connection keeps under null, is left out. */
    @Override
    public Map<String, List<String>> getResponseHeaders() {
        if (connection == null) {
            return Collections.emptyMap();
        }
        Map<String, List<String>> headers = new HashMap<>(connection.getHeaderFields());
        headers.remove(null);
        return headers;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    @Override
    public void close() throws HttpDataSourceException {
        boolean opened = inputStream != null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to close", e, dataSpec, HttpDataSourceException.TYPE_CLOSE);
        } finally {
            inputStream = null;
            closeConnection();
            if (opened) {
                for (TransferListener listener : transferListeners) {
                    listener.onTransferEnd(this, dataSpec, true);
                }
            }
        }
    }

    private void closeConnection() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final RequestProperties defaultRequestProperties = new RequestProperties();
        @Nullable
        private String userAgent;
        private boolean allowCrossProtocolRedirects;

        public Factory setUserAgent(@Nullable String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /** The connection follows no cross-protocol redirect itself; subclasses read the setting. */
        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            this.defaultRequestProperties.clearAndSet(defaultRequestProperties);
            return this;
        }

        @Override
        public DefaultHttpDataSource createDataSource() {
            return new DefaultHttpDataSource(userAgent, DEFAULT_CONNECT_TIMEOUT_MILLIS, DEFAULT_READ_TIMEOUT_MILLIS,
                    allowCrossProtocolRedirects, false, defaultRequestProperties, null, false);
        }
    }
}
