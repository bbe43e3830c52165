// Stand-in for the player's media engine (a Media3 build, not served here): the Cronet data
// source's factory. Cronet itself is not here, so it makes no data source.
package com.bitmovin.media3.datasource.cronet;

import com.bitmovin.media3.datasource.HttpDataSource;

import org.chromium.net.CronetEngine;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CronetDataSource {
    private CronetDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        public Factory(CronetEngine cronetEngine, Executor executor) {
        }

        @Override
        public HttpDataSource createDataSource() {
            throw new UnsupportedOperationException("Cronet is not available");
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            return this;
        }
    }
}
