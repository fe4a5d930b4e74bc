/*
 * Stand-in for the app's SAP NetWeaver Gateway OData services (and the few SMP / image paths beside them),
 * written for this project because the real server can't be had. It serves plain http on 127.0.0.1 only:
 * Basic auth against the seed users, CSRF tokens, JSON or Atom answers computed from stubs/gateway/seed.json
 * (system property gateway.seed) and from an in-memory store of what the app posts.
 */
package gateway;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The HTTP side: binding, routing on the path, Basic auth, CSRF, format choice and errors. Data lives in Catalog. */
public final class Gateway {

    private static final String ODATA_ROOT = "sap/opu/odata/sap/";
    private static final String SMP_ROOT = "odata/applications/latest/";

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private volatile Catalog mCatalog;
    private final Map<String, Set<String>> mTokens = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    private Gateway(HttpServer server, ExecutorService executor, Catalog catalog) {
        mServer = server;
        mExecutor = executor;
        mCatalog = catalog;
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static Gateway start(int port) {
        try {
            Catalog catalog = new Catalog(seedPath());
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "gateway");
                t.setDaemon(true);
                return t;
            });
            Gateway g = new Gateway(server, executor, catalog);
            server.createContext("/", g::handle);
            server.setExecutor(executor);
            server.start();
            return g;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String seedPath() {
        return System.getProperty("gateway.seed", "stubs/gateway/seed.json");
    }

    /** Back to the seed: forgets what the app posted and the tokens it was given (each test starts from here). */
    public synchronized void reset() {
        mCatalog = new Catalog(seedPath());
        mTokens.clear();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) {
        Gateway g = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("gateway stand-in on " + g.url());
    }

    // ------------------------------------------------------------------ one exchange

    private void handle(HttpExchange ex) throws IOException {
        // the map service's directions path, answered without a logon (see Directions)
        if (ex.getRequestURI().getRawPath().startsWith("/maps/api/directions/")) {
            write(ex, 200, "application/json; charset=utf-8", Directions.answer(query(ex.getRequestURI().getRawQuery())), new LinkedHashMap<>());
            return;
        }
        Catalog.Call c = new Catalog.Call();
        Headers in = ex.getRequestHeaders();
        try {
            c.method = ex.getRequestMethod().toUpperCase();
            String override = in.getFirst("X-HTTP-Method");
            if ("POST".equals(c.method) && override != null) {
                c.method = override.toUpperCase();
            }
            // OData v2 defines MERGE and PATCH as partial updates, but here they reach Catalog
            // under the name PUT, so Catalog can't tell them from a full replacement.
            if ("MERGE".equals(c.method) || "PATCH".equals(c.method)) {
                c.method = "PUT";
            }
            c.query = query(ex.getRequestURI().getRawQuery());
            c.rawBody = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            c.headers = in;
            c.json = wantsJson(c, in);
            route(c, URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8"));
            c.base = "http://" + hostOf(in) + "/" + (c.smp ? SMP_ROOT : ODATA_ROOT);
            c.user = authenticate(in.getFirst("Authorization"));

            Map<String, String> out = new LinkedHashMap<>();
            if ("GET".equals(c.method) && "fetch".equalsIgnoreCase(header(in, "X-CSRF-Token"))) {
                out.put("X-CSRF-TOKEN", token(c.user.s("authName")));
            }
            if (!"GET".equals(c.method) && !"HEAD".equals(c.method) && !mCatalog.csrfFree(c) && !validToken(c.user.s("authName"), header(in, "X-CSRF-Token"))) {
                send(ex, 403, c.json, "CSRF token validation failed", out, "Required");
                return;
            }
            try {
                c.body = c.rawBody.isEmpty() ? null : OData.parseBody(c.rawBody);
            } catch (RuntimeException e) {
                throw new Catalog.Fault(400, "Malformed request body: " + e.getMessage());
            }
            // A JSON request body also switches the answer to JSON, whereas OData v2 picks the
            // response format only from $format and Accept.
            c.json |= c.rawBody.trim().startsWith("{");
            Catalog.Reply r = mCatalog.serve(c);
            out.putAll(r.headers);
            String text;
            String type;
            if (r.raw != null) {
                text = r.raw;
                type = r.rawType;
            } else if (r.content == null) {
                text = "";
                type = null;
            } else if (c.json || r.json) {
                text = OData.json(c.base, c.service + "/" + c.set, r.content);
                type = "application/json; charset=utf-8";
            } else {
                text = OData.atom(c.base, c.service + "/" + c.set, r.content);
                type = "application/atom+xml; type=" + (r.content instanceof List ? "feed" : "entry") + "; charset=utf-8";
            }
            write(ex, r.status, type, text, out);
        } catch (Catalog.Fault f) {
            Map<String, String> out = new LinkedHashMap<>();
            if (f.status == 401) {
                out.put("WWW-Authenticate", "Basic realm=\"SAP NetWeaver Application Server [stand-in]\"");
            }
            send(ex, f.status, c.json, f.getMessage(), out, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, c.json, "Internal error: " + e, new LinkedHashMap<>(), null);
        }
    }

    /** Splits the path into service, entity set and key predicate; the host and the OData root are ignored. */
    private static void route(Catalog.Call c, String path) throws Catalog.Fault {
        String p = path.replaceAll("^/+", "");
        if (p.startsWith(ODATA_ROOT)) {
            p = p.substring(ODATA_ROOT.length());
        }
        if (p.startsWith(SMP_ROOT)) {
            c.smp = true;
            p = p.substring(SMP_ROOT.length());
            int slash = p.indexOf('/');
            c.app = slash < 0 ? p : p.substring(0, slash);
            p = "SMP" + (slash < 0 ? "" : p.substring(slash)).replace("/(", "(");
        }
        String[] seg = p.split("/");
        c.service = seg[0].replaceAll(";.*$", "");
        String set = seg.length > 1 ? seg[1] : "";
        int paren = set.indexOf('(');
        if (paren >= 0) {
            c.keys = OData.parseKeys(set.substring(paren + 1, set.lastIndexOf(')') > paren ? set.lastIndexOf(')') : set.length()));
            set = set.substring(0, paren);
        }
        c.set = set;
        if (c.service.isEmpty()) {
            throw new Catalog.Fault(404, "Resource not found");
        }
        String filter = c.query.get("$filter");
        c.filters = filter == null ? new java.util.ArrayList<>() : OData.parseFilter(filter);
    }

    private static boolean wantsJson(Catalog.Call c, Headers in) {
        String accept = in.getFirst("Accept");
        String type = in.getFirst("Content-Type");
        return "json".equalsIgnoreCase(c.query.get("$format"))
                || (accept != null && accept.toLowerCase().contains("application/json"))
                || (!"GET".equals(c.method) && type != null && type.toLowerCase().contains("json"));
    }

    /** The user of a Basic header (trimmed, since the app's Base64 ends in a newline); userId or authName. */
    private OData.Row authenticate(String header) throws Catalog.Fault {
        if (header == null || !header.trim().regionMatches(true, 0, "Basic ", 0, 6)) {
            throw new Catalog.Fault(401, "Logon failed: no credentials given");
        }
        String pair;
        try {
            pair = new String(Base64.getMimeDecoder().decode(header.trim().substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Catalog.Fault(401, "Logon failed: malformed credentials");
        }
        int colon = pair.indexOf(':');
        String name = colon < 0 ? pair : pair.substring(0, colon);
        String password = colon < 0 ? "" : pair.substring(colon + 1);
        return mCatalog.logon(name.trim(), password);
    }

    private synchronized String token(String user) {
        byte[] b = new byte[18];
        mRandom.nextBytes(b);
        String t = Base64.getEncoder().encodeToString(b);
        mTokens.computeIfAbsent(user, k -> new HashSet<>()).add(t);
        return t;
    }

    private synchronized boolean validToken(String user, String token) {
        return token != null && mTokens.containsKey(user) && mTokens.get(user).contains(token.trim());
    }

    private static String header(Headers in, String name) {
        String v = in.getFirst(name);
        return v == null ? null : v.trim();
    }

    private static String hostOf(Headers in) {
        String h = in.getFirst("Host");
        return h == null ? "127.0.0.1" : h;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq));
            String v = eq < 0 ? "" : decode(part.substring(eq + 1));
            q.putIfAbsent(k, v);
        }
        return q;
    }

    /** URL-decodes leniently: "+" is a blank, a stray "%" stays as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, boolean json, String message, Map<String, String> headers, String csrf) throws IOException {
        if (csrf != null) {
            headers.put("X-CSRF-TOKEN", csrf);
        }
        String code = status == 401 ? "/IWFND/CM_CONSUMER/101" : status == 403 ? "/IWFND/CM_BEC/026" : "/IWBEP/CM_MGW_RT/" + status;
        write(ex, status, json ? "application/json; charset=utf-8" : "application/xml; charset=utf-8",
                json ? OData.errorJson(code, message) : OData.errorXml(code, message), headers);
    }

    private static void write(HttpExchange ex, int status, String type, String text, Map<String, String> headers) throws IOException {
        Headers h = ex.getResponseHeaders();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            h.set(e.getKey(), e.getValue());
        }
        h.set("dataserviceversion", "2.0");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (type != null) {
            h.set("Content-Type", type);
        }
        boolean empty = bytes.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }
}
