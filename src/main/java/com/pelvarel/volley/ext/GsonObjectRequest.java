package com.pelvarel.volley.ext;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;

/**
 * GET (body null) or POST of a JSON body; the JSON reply is read with Gson into clazz and handed
 * to deliverResponse, which the caller overrides.
 */
public abstract class GsonObjectRequest<T> extends Request<T> {

    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new Gson();

    private final Class<T> mClass;
    private final String mBody;

    /**
     * body is the JSON text to POST, or null for a GET. It is typed Object because one caller
     * passes a null cast to Map&lt;String, String&gt;; a non-null body is sent as its toString().
     * The error listener may be null.
     */
    public GsonObjectRequest(String url, Object body, Class<T> clazz, Response.ErrorListener errorListener) {
        super(body == null ? Method.GET : Method.POST, url, errorListener);
        mClass = clazz;
        mBody = body == null ? null : body.toString();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(GSON.fromJson(json, mClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (java.io.UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE_JSON;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return mBody == null ? null : mBody.getBytes(StandardCharsets.UTF_8);
    }
}
