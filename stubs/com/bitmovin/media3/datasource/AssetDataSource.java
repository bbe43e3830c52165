// Stand-in for the player's media engine (a Media3 build, not served here): reads one of the app's
// assets (asset:///path or file:///android_asset/path).
package com.bitmovin.media3.datasource;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends StreamDataSource {
    private final Context context;

    public AssetDataSource(Context context) {
        this.context = context;
    }

    @Override
    protected InputStream openStream(Uri uri) throws IOException {
        String path = uri.getPath();
        if (path.startsWith("/android_asset/")) {
            path = path.substring("/android_asset/".length());
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return context.getAssets().open(path);
    }
}
