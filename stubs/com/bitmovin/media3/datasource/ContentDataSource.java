// Stand-in for the player's media engine (a Media3 build, not served here): reads a content://
// URI through the app's content resolver.
package com.bitmovin.media3.datasource;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ContentDataSource extends StreamDataSource {
    private final Context context;

    public ContentDataSource(Context context) {
        this.context = context;
    }

    @Override
    protected InputStream openStream(Uri uri) throws FileNotFoundException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            throw new FileNotFoundException("Could not open " + uri);
        }
        return inputStream;
    }
}
