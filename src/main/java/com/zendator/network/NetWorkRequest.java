/*
 * Base request that subclasses extend to send a body with custom headers and receive the reply as
 * text. The constructor passes everything to JsonRequest. parseNetworkResponse keeps the raw
 * NetworkResponse, decodes its bytes to a String and pairs that String with a cache entry built
 * from the headers.
 */
package com.zendator.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.pelvarel.volley.ext.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public abstract class NetWorkRequest<T> extends JsonRequest<T>
{
    /**
     * Default tag for request used in application
     */
    private static final String TAG = "NetWorkRequest";

    /**
     * Constructor.
     *
     * @param method
     * @param URL
     * @param requestHeaders
     * @param outputData
     * @param listener
     */
    public NetWorkRequest(int method, String URL, Map<String, String> requestHeaders, String outputData, Response.ErrorListener listener) {
        super(method, URL, requestHeaders, outputData, listener);
    }

    /**
     * The response is in JSON string.
     */
    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        try {
            // The response is stored on the inherited field before decoding, so it is still
            // available if decoding fails.
            mResponse = response;
            // The charset comes from the Content-Type header, and Volley falls back to ISO-8859-1
            // when none is given. An unknown charset name throws UnsupportedEncodingException,
            // which becomes a ParseError.
            String responseStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(responseStr, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException je) {
            return Response.error(new ParseError(je));
        }
    }
}
