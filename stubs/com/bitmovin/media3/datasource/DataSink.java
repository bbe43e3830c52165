// Stand-in for the player's media engine (a Media3 build, not served here): where loaded data is written.
package com.bitmovin.media3.datasource;

public interface DataSink {
    interface Factory {
    }
}
