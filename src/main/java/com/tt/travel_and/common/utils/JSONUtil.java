/*
 * Small JSON helpers: one reads a single top-level value from text through org.json, and one turns
 * an object into a gson tree.
 */
package com.tt.travel_and.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONObject;

public class JSONUtil {
    /**
     * The value of one top-level key of a JSON object as text: a string as it is, an object or
     * array as its JSON. Empty when the text is not a JSON object or has no such key.
     */
    public static String getOneOfJsonValue(String json, String key) {
        try {
            Object value = new JSONObject(json).opt(key);
            // A JSON null also gives empty text; the number 200 gives "200" and true gives "true".
            return value == null || value == JSONObject.NULL ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static JsonElement objectToJSON(Object object) {
        // Uses a new Gson with default settings on each call.
        return new Gson().toJsonTree(object);
    }
}
