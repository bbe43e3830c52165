/*
 * Follows HTTP redirects itself, one hop per connection, and records where each requested URI
 * ended up. open then rewrites later requests for that URI to the recorded target, so they skip
 * the chain. The status code of the last connection made is kept and reported by getResponseCode.
 */
package com.bitmovin.player.core.http;

import android.net.Uri;

import com.bitmovin.media3.common.util.Util;
import com.bitmovin.media3.datasource.DataSpec;
import com.bitmovin.media3.datasource.DefaultHttpDataSource;
import com.bitmovin.media3.datasource.HttpDataSource;
import com.google.common.base.Predicate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * HttpDataSource Implementation preserving the supplied http method.
 */
public class RedirectTrackingDataSource extends DefaultHttpDataSource {
    /**
     * Maps a requested URI to the last URI it was redirected to. recordRedirect collapses chains,
     * and entries are never removed, so they last for the life of this instance.
     */
    private final Map<Uri, Uri> redirectedUris = new HashMap<>();
    /**
     * Stays 0 until the first connection returns a status code.
     */
    private int lastResponseCode = 0;

    public RedirectTrackingDataSource(
        boolean allowCrossProtocolRedirects,
        HttpDataSource.RequestProperties defaultRequestProperties,
        Predicate<String> contentTypePredicate,
        boolean keepPostFor302Redirects,
        boolean resetLocationOnRedirect
    ) {
        // Connect and read timeouts of 8 seconds
        super(
            null,
            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
            resetLocationOnRedirect,
            allowCrossProtocolRedirects,
            defaultRequestProperties,
            contentTypePredicate,
            keepPostFor302Redirects
        );
    }

    public Uri getRedirectedUri(Uri originalUri) {
        return redirectedUris.get(originalUri);
    }

    @Override
    protected HttpURLConnection makeConnection(DataSpec dataSpec) throws IOException {
        //very similar to original implementation, but removing the transformation from POST to GET on redirect
        URL url = new URL(dataSpec.uri.toString());
        int httpMethod = dataSpec.httpMethod;
        byte[] httpBody = dataSpec.httpBody;
        long position = dataSpec.position;
        long length = dataSpec.length;
        boolean allowGzip = dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP);
        int redirectCount = 0;
        while (true) {
            // With the post-increment, connections 1 to 21 are made, so up to 20 redirects are
            // followed. If the 21st response is still a redirect, the next pass throws with a
            // count of 22.
            if (redirectCount++ > 20) {
                throw new NoRouteToHostException("Too many redirects: " + redirectCount);
            }

            // followRedirects is false, so every redirect response comes back to this loop and can
            // be recorded hop by hop.
            HttpURLConnection connection = makeConnection2(
                url,
                httpMethod,
                httpBody,
                position,
                length,
                allowGzip,
                /* followRedirects= */ false,
                dataSpec.httpRequestHeaders);

            lastResponseCode = connection.getResponseCode();
            // Codes 300, 301, 302 and 303 are always followed, while 307 and 308 are followed only
            // when there is no body. Because the body is dropped after the first redirect, later
            // 307 and 308 responses are always followed. A first 307 or 308 answering a request
            // with a body is returned as is.
            if (lastResponseCode == HttpURLConnection.HTTP_MULT_CHOICE
                || lastResponseCode == HttpURLConnection.HTTP_MOVED_PERM
                || lastResponseCode == HttpURLConnection.HTTP_MOVED_TEMP
                || lastResponseCode == HttpURLConnection.HTTP_SEE_OTHER
                || (httpBody == null
                && (lastResponseCode == 307
                || lastResponseCode == 308))
            ) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                URL responseUrl = url;
                url = handleRedirect(url, location, allowCrossProtocolRedirects);
                recordRedirect(
                    Uri.parse(responseUrl.toString()),
                    Uri.parse(url.toString())
                );
                // The body is not sent again after a redirect
                httpBody = null;
            } else {
                return connection;
            }
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // If an earlier connection for this exact URI was redirected, the request goes straight to
        // the recorded target. For example, after A redirected to B, open(A) connects to B.
        return super.open(resolveSpec(dataSpec));
    }

    @Override
    public int getResponseCode() {
        return lastResponseCode;
    }

    private DataSpec resolveSpec(DataSpec last) {
        Uri redirectedUri = getRedirectedUri(last.uri);
        return redirectedUri != null
            ? last.buildUpon().setUri(redirectedUri).build()
            : last;
    }

    /**
     * Collapses chains: after A to B is stored as {A: B}, a hop from B to C finds the entry whose
     * value is B and rewrites it to {A: C}. Only the first matching entry is changed. When none
     * matches, an existing key keeps its first target.
     */
    private void recordRedirect(Uri newUri, Uri nextUri) {
        for (Map.Entry<Uri, Uri> entry : redirectedUris.entrySet()) {
            if (Util.areEqual(entry.getValue(), newUri)) {
                entry.setValue(nextUri);
                return;
            }
        }
        if (!redirectedUris.containsKey(newUri)) {
            redirectedUris.put(newUri, nextUri);
        }
    }

    /**
     * A separate overridable hook around the superclass connection call; makeConnection uses it
     * for every hop.
     */
    protected HttpURLConnection makeConnection2(
        URL url,
        int httpMethod,
        byte[] httpBody,
        long position,
        long length,
        boolean allowGzip,
        boolean followRedirects,
        Map<String, String> requestParameters) throws IOException {
        return super.makeConnection(url, httpMethod, httpBody, position, length, allowGzip, followRedirects, requestParameters);
    }

    private static URL handleRedirect(
        URL originalUrl,
        String location,
        boolean allowCrossProtocolRedirects
    ) throws MalformedURLException, ProtocolException {
        // A redirect without a Location header fails the open with a ProtocolException.
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        }
        // Form the new url.
        URL url = new URL(originalUrl, location);
        // Check that the protocol of the new url is supported.
        String protocol = url.getProtocol();
        if (!"https".equals(protocol) && !"http".equals(protocol)) {
            throw new ProtocolException("Unsupported protocol redirect: " + protocol);
        }
        if (!allowCrossProtocolRedirects && !protocol.equals(originalUrl.getProtocol())) {
            throw new ProtocolException(
                    "Disallowed cross-protocol redirect ("
                            + originalUrl.getProtocol()
                            + " to "
                            + protocol
                            + ")");
        }
        return url;
    }
}
