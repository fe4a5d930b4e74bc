/*
 * A Volley request that always POSTs a caller-supplied string labelled as UTF-8 JSON and hands the
 * reply back as plain, unparsed text typed Object; subclasses supply deliverResponse.
 */
package com.pelvarel.volley.ext;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * POST of a string body; the reply is handed to deliverResponse as its body text.
 */
public abstract class JsonStringRequest extends Request<Object> {

    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    private final String mBody;

    public JsonStringRequest(String url, String body, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mBody = body;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, with UTF-8 when it names
            // none; a reply marked "text/plain; charset=ISO-8859-1" is decoded as Latin-1.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.<Object>success(body, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Only an unknown charset name lands here, and it reaches the error listener as a
            // ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE_JSON;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body sends no bytes.
        return mBody == null ? null : mBody.getBytes(StandardCharsets.UTF_8);
    }
}
