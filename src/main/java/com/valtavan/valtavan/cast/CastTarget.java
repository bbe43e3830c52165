/*
 * Holds one cast destination as an immutable triple of type, id and name. It converts to a bridge
 * map with the keys type, id and name, with the type written as its constant name, such as
 * GOOGLE_CAST.
 */
package com.valtavan.valtavan.cast;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class CastTarget {
    private final CastManager.CastType type;
    private final String id;
    private final String name;

    public CastTarget(CastManager.CastType type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public CastManager.CastType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ReadableMap toReadableMap() {
        WritableMap map = new WritableNativeMap();
        map.putString("type", type.name());
        map.putString("id", id);
        map.putString("name", name);

        return map;
    }
}
