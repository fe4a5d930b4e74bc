package com.pelvarel.volley.ext;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request that sends the given headers and a JSON body. Subclasses parse the reply and may keep
 * it in mResponse.
 */
public abstract class JsonRequest<T> extends Request<T> {

    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    /**
     * The last reply, for its status and headers; set by the subclass's parseNetworkResponse.
     */
    protected NetworkResponse mResponse;

    private final Map<String, String> mHeaders;
    private final String mBody;

    /**
     * headers and body may be null (no extra headers, no body).
     */
    public JsonRequest(int method, String url, Map<String, String> headers, String body, Response.ErrorListener listener) {
        super(method, url, listener);
        mHeaders = headers;
        mBody = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders != null ? mHeaders : super.getHeaders();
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
