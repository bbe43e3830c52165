/*
 * Builds a DataSourceFactoryHolder for a given Source2 through its single method.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.player.core.source2.Source2;

public interface ComponentFactory {
    DataSourceFactoryHolder create(Source2 source);
}
