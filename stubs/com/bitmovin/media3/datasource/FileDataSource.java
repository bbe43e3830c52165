// Stand-in for the player's media engine (a Media3 build, not served here): reads a local file.
package com.bitmovin.media3.datasource;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDataSource extends StreamDataSource {
    @Override
    protected InputStream openStream(Uri uri) throws IOException {
        return new FileInputStream(uri.getPath());
    }
}
