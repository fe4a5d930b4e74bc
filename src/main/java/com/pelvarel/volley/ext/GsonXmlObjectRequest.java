package com.pelvarel.volley.ext;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request whose reply (XML or JSON) is handed to deliverResponse as its body text; the caller
 * parses it. The reply itself stays in mResponse (its headers carry the CSRF token). A subclass
 * that names a T which cannot hold a String (new GsonXmlObjectRequest&lt;SomeModel&gt;(..) {..})
 * gets null instead of the text and reads what it needs from mResponse.
 */
public abstract class GsonXmlObjectRequest<T> extends Request<T> {

    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    /**
     * The last reply, for its status and headers.
     */
    protected NetworkResponse mResponse;

    private final Map<String, String> mHeaders;
    private final String mBody;

    /**
     * GET when body is null, POST otherwise.
     */
    public GsonXmlObjectRequest(String url, String body, Response.ErrorListener errorListener) {
        this(body == null ? Method.GET : Method.POST, url, null, body, errorListener);
    }

    /**
     * headers may be null (the caller's getHeaders then decides).
     */
    public GsonXmlObjectRequest(int method, String url, Map<String, String> headers, String body,
                                Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mHeaders = headers;
        mBody = body;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        mResponse = response;
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(deliversText() ? (T) body : null, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * False when the subclass's type argument is a type a String cannot be assigned to.
     */
    private boolean deliversText() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return true;
        }
        Type typeArgument = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (typeArgument instanceof ParameterizedType) {
            typeArgument = ((ParameterizedType) typeArgument).getRawType();
        }
        return !(typeArgument instanceof Class) || ((Class<?>) typeArgument).isAssignableFrom(String.class);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders != null ? mHeaders : super.getHeaders();
    }

    /**
     * JSON unless the caller's headers name another Content-Type (that header wins).
     */
    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE_JSON;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return mBody == null ? null : mBody.getBytes(StandardCharsets.UTF_8);
    }
}
