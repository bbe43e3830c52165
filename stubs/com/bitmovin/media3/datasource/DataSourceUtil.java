// Stand-in for the player's media engine (a Media3 build, not served here): helpers of data sources.
package com.bitmovin.media3.datasource;

import androidx.annotation.Nullable;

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
}
