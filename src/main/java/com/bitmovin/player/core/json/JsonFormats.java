/*
 * Singleton that exposes three named Json configurations, default, lenient and strict, each
 * obtained by calling a JsonConfigs method on every access.
 */
package com.bitmovin.player.core.json;

import kotlinx.serialization.json.Json;

public final class JsonFormats {
    public static final JsonFormats INSTANCE = new JsonFormats();

    private JsonFormats() {
    }

    public final Json getDefaultJson() {
        return JsonConfigs.cafOptionsJson();
    }

    public final Json getLenientJson() {
        return JsonConfigs.sourceConfigJson();
    }

    public final Json getStrictJson() {
        return JsonConfigs.offlineJson();
    }
}
