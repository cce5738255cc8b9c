/*
 * Collects request parameters through chained add calls and turns them into a JSON request body
 * when asked.
 */
package com.tt.travel_and.base.bean;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The parameters of one request, sent as a JSON object body.
 */
public class TravelRequestModel {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Insertion order carries over into the JSON; adding a key again replaces its value in place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public TravelRequestModel add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody getFinalRequestBody() {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
