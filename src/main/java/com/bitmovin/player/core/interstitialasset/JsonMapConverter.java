/*
 * Flattens the members of a JSON object into a map of plain strings, keeping each original key.
 */
package com.bitmovin.player.core.interstitialasset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonMapConverter {
    private static final Map<String, String> toStringMapImpl(Map<String, ? extends JsonElement> map) {
        // Pairs are collected first and then turned into a map, and because the keys come from a
        // map no key repeats.
        Collection<Pair<String, String>> pairs = new ArrayList<>(map.size());
        for (Map.Entry<String, ? extends JsonElement> entry : map.entrySet()) {
            JsonElement jsonElement = entry.getValue();
            String value;
            // String primitives are unquoted, everything else keeps its JSON form
            if (jsonElement instanceof JsonPrimitive && ((JsonPrimitive) jsonElement).isString()) {
                // A string primitive yields its unquoted content, and a null result becomes an
                // empty string, so the result map never holds null values.
                value = JsonElementKt.getContentOrNull((JsonPrimitive) jsonElement);
                if (value == null) {
                    value = "";
                }
            } else {
                // Example: the number 5 becomes "5", true becomes "true", JSON null becomes
                // "null", and an object {"a":1} keeps its braces and quotes.
                value = jsonElement.toString();
            }
            pairs.add(TuplesKt.to(entry.getKey(), value));
        }
        return MapsKt.toMap(pairs);
    }

    public static final Map<String, String> toStringMap(Map<String, ? extends JsonElement> map) {
        return toStringMapImpl(map);
    }
}
