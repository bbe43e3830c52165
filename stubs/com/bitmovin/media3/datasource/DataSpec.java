// Stand-in for the player's media engine (a Media3 build, not served here): what a data source is
// to open: the URI, HTTP method, body and headers, the byte range and custom data.
package com.bitmovin.media3.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.C;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes what a data source opens, with fewer members than Media3's DataSpec, which also
 * carries a key and a URI position offset.
 */
public final class DataSpec {
    public static final int HTTP_METHOD_GET = 1;
    public static final int HTTP_METHOD_POST = 2;
    public static final int HTTP_METHOD_HEAD = 3;
    public static final int FLAG_ALLOW_GZIP = 1;

    public final Uri uri;
    public final int httpMethod;
    @Nullable
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    public final long length;
    public final int flags;
    @Nullable
    public final Object customData;

    public DataSpec(Uri uri) {
        this(uri, HTTP_METHOD_GET, null, Collections.emptyMap(), 0, C.LENGTH_UNSET, 0, null);
    }

    private DataSpec(Uri uri, int httpMethod, @Nullable byte[] httpBody, Map<String, String> httpRequestHeaders,
            long position, long length, int flags, @Nullable Object customData) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
        this.position = position;
        this.length = length;
        this.flags = flags;
        this.customData = customData;
    }

    public boolean isFlagSet(int flag) {
        return (flags & flag) == flag;
    }

    public String getHttpMethodString() {
        return getStringForHttpMethod(httpMethod);
    }

    /**
     * An unknown method number gives GET in this stub, whereas Media3 throws an
     * IllegalStateException.
     */
    public static String getStringForHttpMethod(int httpMethod) {
        switch (httpMethod) {
            case HTTP_METHOD_POST:
                return "POST";
            case HTTP_METHOD_HEAD:
                return "HEAD";
            default:
                return "GET";
        }
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    /**
     * This builder can only be reached through buildUpon and cannot set the position, length or
     * flags, all of which Media3's public builder can set.
     */
    public static final class Builder {
        private Uri uri;
        private int httpMethod;
        @Nullable
        private byte[] httpBody;
        private Map<String, String> httpRequestHeaders;
        private long position;
        private long length;
        private int flags;
        @Nullable
        private Object customData;

        private Builder(DataSpec dataSpec) {
            uri = dataSpec.uri;
            httpMethod = dataSpec.httpMethod;
            httpBody = dataSpec.httpBody;
            httpRequestHeaders = dataSpec.httpRequestHeaders;
            position = dataSpec.position;
            length = dataSpec.length;
            flags = dataSpec.flags;
            customData = dataSpec.customData;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setHttpMethod(int httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public Builder setHttpBody(@Nullable byte[] httpBody) {
            this.httpBody = httpBody;
            return this;
        }

        public Builder setHttpRequestHeaders(Map<String, String> httpRequestHeaders) {
            this.httpRequestHeaders = httpRequestHeaders;
            return this;
        }

        public Builder setCustomData(@Nullable Object customData) {
            this.customData = customData;
            return this;
        }

        public DataSpec build() {
            return new DataSpec(uri, httpMethod, httpBody, httpRequestHeaders, position, length, flags, customData);
        }
    }
}
