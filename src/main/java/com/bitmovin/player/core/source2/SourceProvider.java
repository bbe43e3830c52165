/*
 * Read-only contract for looking up Source2 objects as primary, as active, by string id through
 * two methods, or as a list.
 */
package com.bitmovin.player.core.source2;

import java.util.List;

public interface SourceProvider {
    Source2 getPrimarySource();

    Source2 getSourceById(String id);

    Source2 getActiveSource();

    Source2 getSourceByIdOrNull(String id);

    List<Source2> getSources();
}
