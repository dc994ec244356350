/*
 * Generic Volley request that sends params as its form body and turns the JSON reply into an
 * instance of clazz. Volley calls getParams when it builds the body. parseNetworkResponse runs off
 * the main thread and decodes and parses the reply. A missing or malformed result becomes a
 * ParseError for errorListener, and a good one reaches listener through deliverResponse.
 */
package com.jalneza.ictpapp.util;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A form request whose JSON answer is read by Gson into clazz. params may be null (no form body).
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * Each request holds its own Gson instance.
     */
    private final Gson gson = new Gson();
    private final Map<String, String> params;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, Map<String, String> params, String url, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always read as UTF-8, whatever charset the response headers declare.
            String json = new String(response.data, StandardCharsets.UTF_8);
            T result = gson.fromJson(json, clazz);
            // Gson returns null for an empty body, so this check makes sure listener never
            // receives null.
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            // Cache headers are parsed so Volley can store and reuse the reply as the server's
            // headers allow.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            ParseError error = new ParseError(response);
            error.initCause(e);
            return Response.error(error);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener the parsed result is simply dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
