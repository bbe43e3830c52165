// Stand-in for the player's media engine (a Media3 build, not served here): helpers of data sources.
package com.bitmovin.media3.datasource;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class DataSourceUtil {
    private DataSourceUtil() {
    }

    /**
     * Closes the data source, ignoring an {@link IOException} of the close.
     */
    public static void closeQuietly(@Nullable DataSource dataSource) {
        try {
            if (dataSource != null) {
                dataSource.close();
            }
        } catch (IOException e) {
            // Ignored, as the engine does.
        }
    }

    /**
     * Reads the opened data source to its end (until C.RESULT_END_OF_INPUT, -1).
     */
    public static byte[] readToEnd(DataSource dataSource) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = dataSource.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
