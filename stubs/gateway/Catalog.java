/*
 * Every table lives in memory, loaded once from a seed JSON file: each array member of the file
 * becomes a table, and the appVersion text becomes the version that the logon set reports.
 * Anything posted therefore lasts only as long as the process, unlike a real backend. The
 * constructor loads the seed, then prepareSales prices the invoice lines into sales rows, then
 * define registers each entity set under its lowercased "service/set" name. serve finds the set by
 * that name and sends GET and HEAD through select, and POST, PUT and DELETE to the set's write
 * lambdas, which change the shared tables. serve, csrfFree and logon are synchronized on the
 * instance, so calls made through them run one at a time.
 */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import gateway.OData.Clause;
import gateway.OData.Dt;
import gateway.OData.Row;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Data side of the gateway stand-in: the seed tables, the store of what the app posts, the table of entity sets
 * (one generic read path: source rows, then the lenient filter with small per-set aliases) and the writes.
 */
final class Catalog {

    /** An OData error answer. */
    static final class Fault extends Exception {
        final int status;

        Fault(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the rules see it. */
    static final class Call {
        String method;
        String service;
        String set;
        String app;
        String base;
        String rawBody;
        boolean smp;
        boolean json;
        Map<String, String> query = new HashMap<>();
        Map<String, Object> keys = new LinkedHashMap<>();
        List<Clause> filters = new ArrayList<>();
        Headers headers;
        Row user;
        Row body;

        /** A key or filter value as text, "" when absent. */
        String p(String name) {
            // Names match here without regard to case, unlike OData property names, which are
            // case-sensitive. A key wins over a filter term of the same name, and where several
            // filter terms share one name only the first is read.
            for (Map.Entry<String, Object> k : keys.entrySet()) {
                if (k.getKey().equalsIgnoreCase(name)) {
                    return text(k.getValue());
                }
            }
            for (Clause c : filters) {
                if (c.field.equalsIgnoreCase(name)) {
                    return c.text().trim();
                }
            }
            return "";
        }

        Dt pd(String name) {
            return OData.parseDate(p(name));
        }

        boolean flag(String name) {
            return p(name).equalsIgnoreCase("X");
        }

        /**
         * A navigation counts as expanded when the raw $expand text merely contains its name,
         * rather than naming it exactly in the comma-separated list as OData does; for example
         * "SOHeaderItem,BeatExpenses" expands BeatExpenses.
         */
        boolean expand(String nav) {
            String e = query.get("$expand");
            return e != null && e.contains(nav);
        }

        String bodyText(String name) {
            return body == null ? "" : body.s(name);
        }
    }

    /** What a rule answers: a Row, a List of Row, nothing (204) or a raw text. */
    static final class Reply {
        int status = 200;
        Object content;
        boolean json;
        String raw;
        String rawType;
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    interface Source {
        List<Row> rows(Call c) throws Fault;
    }

    interface Write {
        Reply write(Call c) throws Fault;
    }

    /** One entity set: its row source, filter aliases and writes. */
    static final class Rule {
        final String name;
        final Source src;
        final Map<String, String> alias = new HashMap<>();
        String key = "";
        boolean json;
        boolean csrfFree;
        Write post;
        Write put;
        Write delete;

        Rule(String name, Source src) {
            this.name = name;
            this.src = src;
        }

        /**
         * Filter field to row field(s): "A|B" matches either, a leading ">=" / "<=" turns it into a range
         * bound, a leading "~" into a case-blind substring match; "" makes it a parameter the source reads.
         */
        Rule alias(String field, String spec) {
            alias.put(field, spec);
            return this;
        }

        Rule params(String... fields) {
            for (String f : fields) {
                alias.put(f, "");
            }
            return this;
        }

        Rule key(String field) {
            key = field;
            return this;
        }

        Rule json() {
            json = true;
            return this;
        }

        Rule post(Write w) {
            post = w;
            return this;
        }

        Rule put(Write w) {
            put = w;
            return this;
        }

        Rule delete(Write w) {
            delete = w;
            return this;
        }
    }

    private static final String[] LEVELS = {"EMPL", "ZONE", "SALE", "BUSS"};

    private final Map<String, Rule> mRules = new LinkedHashMap<>();
    private final Map<String, List<Row>> mTables = new HashMap<>();
    private final Map<String, Long> mSeq = new HashMap<>();
    private final Map<String, Integer> mFailures = new HashMap<>();
    private String mVersion = "";

    Catalog(String seedPath) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<Row> rows = new ArrayList<>();
                    for (Object o : (List<?>) OData.seedValue(e.getValue())) {
                        rows.add((Row) o);
                    }
                    mTables.put(e.getKey(), rows);
                } else if (e.getKey().equals("appVersion")) {
                    mVersion = e.getValue().getAsString();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("gateway seed " + Paths.get(seedPath).toAbsolutePath(), e);
        }
        prepareSales();
        define();
    }

    // ------------------------------------------------------------------ serving

    synchronized Reply serve(Call c) throws Fault {
        if (c.set.isEmpty()) {
            return serviceRoot(c);
        }
        // Set names are found without regard to case, so "zbeatplan_srv/beatplanset" reaches the
        // same rule, whereas OData resource paths are case-sensitive.
        Rule r = mRules.get((c.service + "/" + c.set).toLowerCase());
        if (r == null) {
            throw new Fault(404, "Resource not found for segment '" + c.service + "/" + c.set + "'");
        }
        Reply reply;
        switch (c.method) {
            case "GET":
            case "HEAD":
                List<Row> rows = select(r, c);
                reply = new Reply();
                if (!c.keys.isEmpty()) {
                    if (rows.isEmpty()) {
                        throw new Fault(404, "Resource not found for segment '" + c.set + "' with the given key");
                    }
                    reply.content = rows.get(0);
                } else {
                    reply.content = rows;
                }
                break;
            case "POST":
                reply = call(r.post, c);
                break;
            case "PUT":
                reply = call(r.put, c);
                break;
            case "DELETE":
                reply = call(r.delete, c);
                break;
            default:
                throw new Fault(405, "Method " + c.method + " not supported");
        }
        reply.json |= r.json;
        return reply;
    }

    synchronized boolean csrfFree(Call c) {
        Rule r = mRules.get((c.service + "/" + c.set).toLowerCase());
        return r != null && r.csrfFree;
    }

    private Reply call(Write w, Call c) throws Fault {
        if (w == null) {
            throw new Fault(405, "Method " + c.method + " not supported for " + c.set);
        }
        return w.write(c);
    }

    private Reply serviceRoot(Call c) throws Fault {
        List<String> sets = new ArrayList<>();
        for (Rule r : mRules.values()) {
            if (r.name.substring(0, r.name.indexOf('/')).equalsIgnoreCase(c.service)) {
                sets.add(r.name.substring(r.name.indexOf('/') + 1));
            }
        }
        if (sets.isEmpty()) {
            throw new Fault(404, "Service " + c.service + " not found");
        }
        Reply reply = new Reply();
        if (c.json) {
            reply.raw = "{\"d\":{\"EntitySets\":" + new com.google.gson.Gson().toJson(sets) + "}}";
            reply.rawType = "application/json; charset=utf-8";
        } else {
            reply.raw = OData.serviceDocument(c.base + (c.smp ? c.app : c.service) + "/", sets);
            reply.rawType = "application/atomsvc+xml; charset=utf-8";
        }
        return reply;
    }

    /** The generic read: the source rows, kept when every filter term and key matches, with the terms echoed. */
    private List<Row> select(Rule r, Call c) throws Fault {
        // Key segments join the filter as eq terms, and an unnamed single key takes the set's key
        // field, so Set('5') on a set keyed Bpid filters on Bpid eq '5'.
        List<Clause> terms = new ArrayList<>(c.filters);
        for (Map.Entry<String, Object> k : c.keys.entrySet()) {
            terms.add(new Clause(k.getKey().isEmpty() ? r.key : k.getKey(), "eq", k.getValue()));
        }
        List<Row> out = new ArrayList<>();
        for (Row row : r.src.rows(c)) {
            boolean ok = true;
            for (Clause t : terms) {
                if (!matches(row, t, r)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                // A row that passes gets every term whose field it lacks copied in. A filter on a
                // parameter such as IUsrid therefore comes back as an IUsrid property on each row,
                // where an OData service answers with the entity's declared properties only.
                for (Clause t : terms) {
                    if (!t.field.isEmpty() && !row.containsKey(t.field)) {
                        row.put(t.field, t.value);
                    }
                }
                out.add(row);
            }
        }
        return out;
    }

    /**
     * This is more lenient than a standard OData filter. An empty or "*" value, a field aliased to
     * "" (a parameter) and a field missing from the row under every alias name all let the row
     * through, where OData would compare with the empty string or reject an unknown property.
     * Under alias "BeatId|PlanId|BeatVNum", a row passes when any of those fields that it has
     * equals the value.
     */
    private boolean matches(Row row, Clause t, Rule r) {
        String v = t.text().trim();
        if (v.isEmpty() || v.equals("*")) {
            return true;
        }
        String spec = r.alias.containsKey(t.field) ? r.alias.get(t.field) : t.field;
        if (spec.isEmpty()) {
            return true;
        }
        String op = t.op;
        // A range or "~" alias replaces the operator the app sent, so "Fromdate eq X" under alias
        // ">=Erdat" keeps the rows whose Erdat is on or after X, not only those equal to it.
        if (spec.startsWith(">=")) {
            op = "ge";
            spec = spec.substring(2);
        } else if (spec.startsWith("<=")) {
            op = "le";
            spec = spec.substring(2);
        } else if (spec.startsWith("~")) {
            op = "like";
            spec = spec.substring(1);
        }
        boolean known = false;
        for (String f : spec.split("\\|")) {
            if (row.containsKey(f)) {
                known = true;
                if (compare(row.get(f), op, t.value)) {
                    return true;
                }
            }
        }
        return !known;
    }

    /**
     * These comparisons are looser than OData's typed ones. If either side is a Dt, both sides are
     * read as dates, and an unreadable one satisfies only "ne". Otherwise both texts go through
     * canon, so a user's userId equals their authName; they then compare as decimals when both are
     * plain numbers ("10.50" equals "10.5"), and as case-blind text otherwise. Any operator other
     * than ne, ge, gt, le or lt, eq included, tests equality.
     */
    private boolean compare(Object have, String op, Object want) {
        if (op.equals("like")) {
            return text(have).toLowerCase().contains(text(want).trim().toLowerCase());
        }
        int c;
        if (have instanceof Dt || want instanceof Dt) {
            Dt a = OData.toDt(have);
            Dt b = OData.toDt(want);
            if (a == null || b == null) {
                return op.equals("ne");
            }
            c = a.compareTo(b);
        } else {
            String x = canon(text(have));
            String y = canon(text(want).trim());
            if (x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?")) {
                c = new BigDecimal(x).compareTo(new BigDecimal(y));
            } else {
                c = x.compareToIgnoreCase(y);
            }
        }
        switch (op) {
            case "ne": return c != 0;
            case "ge": return c >= 0;
            case "gt": return c > 0;
            case "le": return c <= 0;
            case "lt": return c < 0;
            default: return c == 0;
        }
    }

    /** A user's userId or authName both stand for the user's authName; anything else is itself. */
    private String canon(String v) {
        Row u = user(v);
        return u == null ? v.trim() : u.s("authName");
    }

    private static String text(Object v) {
        return v == null ? "" : v instanceof Dt ? ((Dt) v).iso() : v.toString();
    }

    // ------------------------------------------------------------------ users, auth

    /** The seed user for a Basic logon, or a 401. Five wrong passwords in a row lock the user. */
    synchronized Row logon(String name, String password) throws Fault {
        Row u = user(name);
        if (u == null) {
            throw new Fault(401, "Logon failed: user " + name + " does not exist");
        }
        String id = u.s("authName");
        int failures = mFailures.getOrDefault(id, 0);
        if (failures >= 5) {
            throw new Fault(401, "User " + id + " is locked; ask for an unlock");
        }
        if (!u.s("password").equals(password)) {
            mFailures.put(id, failures + 1);
            throw new Fault(401, "Logon failed: wrong password for user " + id);
        }
        mFailures.remove(id);
        return u;
    }

    private Row user(String id) {
        String v = id == null ? "" : id.trim();
        if (v.isEmpty()) {
            return null;
        }
        for (Row u : rows("users")) {
            if (u.s("authName").equalsIgnoreCase(v) || u.s("userId").equalsIgnoreCase(v)) {
                return u;
            }
        }
        return null;
    }

    private Row userOr(String id, Row fallback) {
        Row u = user(id);
        return u == null ? fallback : u;
    }

    /** The user and everybody below, through the manager links. */
    private List<Row> team(Row u) {
        List<Row> out = new ArrayList<>();
        out.add(u);
        for (int i = 0; i < out.size(); i++) {
            for (Row x : rows("users")) {
                if (x.s("manager").equalsIgnoreCase(out.get(i).s("authName")) && !out.contains(x)) {
                    out.add(x);
                }
            }
        }
        return out;
    }

    private Set<String> names(List<Row> users) {
        Set<String> s = new LinkedHashSet<>();
        for (Row u : users) {
            s.add(u.s("authName").toUpperCase());
        }
        return s;
    }

    private boolean in(Set<String> names, String user) {
        return names.contains(canon(user).toUpperCase());
    }

    private Row manager(Row u) {
        return user(u.s("manager"));
    }

    /** The first manager above with the given role ("" when none). */
    private String above(Row u, String role) {
        for (Row m = manager(u); m != null; m = manager(m)) {
            if (m.s("role").equalsIgnoreCase(role)) {
                return m.s("authName");
            }
        }
        return "";
    }

    /** Level code of the app (EMPL/ZONE/SALE/BUSS) from a role text or a code. */
    private static String level(String roleOrLevel) {
        switch (roleOrLevel.trim().toLowerCase()) {
            case "sales representative": case "empl": return "EMPL";
            case "zonal head": case "zone": return "ZONE";
            case "sales head": case "sale": return "SALE";
            default: return "BUSS";
        }
    }

    /** Sales offices a user sees: the own office, the zone's offices for a zonal head, all above. */
    private Set<String> offices(Row u) {
        Set<String> s = new LinkedHashSet<>();
        String lv = u.s("level");
        for (Row o : rows("offices")) {
            if (lv.equals("EMPL") ? o.s("Soffc").equals(u.s("vkbur")) : !lv.equals("ZONE") || o.s("zone").equalsIgnoreCase(u.s("zone"))) {
                s.add(o.s("Soffc"));
            }
        }
        return s;
    }

    // ------------------------------------------------------------------ tables

    private List<Row> rows(String name) {
        return mTables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static List<Row> copies(List<Row> rows) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows) {
            out.add(r.copy());
        }
        return out;
    }

    private Source table(String name) {
        return c -> copies(rows(name));
    }

    private Source view(String name, Function<Row, Row> f) {
        return c -> {
            List<Row> out = new ArrayList<>();
            for (Row r : rows(name)) {
                out.add(f.apply(r));
            }
            return out;
        };
    }

    private Row find(String table, String field, String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        for (Row r : rows(table)) {
            if (same(r.s(field), value)) {
                return r;
            }
        }
        return null;
    }

    /** Equal as text (blind to case and blanks) or as numbers (so "0010000001" = "10000001"). */
    private static boolean same(String a, String b) {
        String x = a.trim();
        String y = b.trim();
        if (x.matches("\\d+") && y.matches("\\d+")) {
            return new BigDecimal(x).compareTo(new BigDecimal(y)) == 0;
        }
        return x.equalsIgnoreCase(y);
    }

    private Row cust(String kunnr) {
        return find("customers", "Kunnr", kunnr);
    }

    private Row office(String soffc) {
        Row o = find("offices", "Soffc", soffc);
        return o == null ? new Row() : o;
    }

    private Row material(String matnr) {
        return find("materials", "Matnr", matnr);
    }

    /** A report's material group filter: empty, the group itself or one of the names the app's spinners send for it. */
    private boolean isGroup(String matkl, String asked) {
        Row g = find("matgroups", "Matkl", matkl);
        if (asked.isEmpty() || matkl.equalsIgnoreCase(asked)) {
            return true;
        }
        for (Object a : (List<?>) (g == null ? list() : g.list("aliases"))) {
            if (a.toString().equalsIgnoreCase(asked)) {
                return true;
            }
        }
        return false;
    }

    private String groupText(String matkl) {
        Row g = find("matgroups", "Matkl", matkl);
        return g == null ? matkl : g.s("Wgbez");
    }

    private String next(String name, long start) {
        long n = mSeq.getOrDefault(name, start);
        mSeq.put(name, n + 1);
        return Long.toString(n);
    }

    /** Inserts, or replaces the row with the same non-empty key value. */
    private Row upsert(String table, String key, Row row) {
        List<Row> rows = rows(table);
        String k = row.s(key);
        if (!key.isEmpty() && !k.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) {
                if (same(rows.get(i).s(key), k)) {
                    rows.set(i, row);
                    return row;
                }
            }
        }
        rows.add(row);
        return row;
    }

    /** Fills empty fields of a posted row from the row of another table it points to. */
    private void join(Row row, String table, String field, String... fields) {
        Row other = find(table, field, row.s(field));
        if (other == null) {
            return;
        }
        for (String f : fields) {
            if (row.s(f).isEmpty() && other.get(f) != null) {
                row.put(f, other.get(f));
            }
        }
    }

    private static Reply created(Row r) {
        Reply reply = new Reply();
        reply.status = 201;
        reply.content = r;
        return reply;
    }

    private static Reply noContent() {
        Reply reply = new Reply();
        reply.status = 204;
        return reply;
    }

    private static List<Row> list(Row... rows) {
        List<Row> l = new ArrayList<>();
        Collections.addAll(l, rows);
        return l;
    }

    private Row body(Call c) throws Fault {
        if (c.body == null) {
            throw new Fault(400, "The request body is not a JSON or Atom entity");
        }
        return c.body;
    }

    /** A posted row kept as it came, stamped with the poster and the time. */
    private Row stamped(Call c) throws Fault {
        Row r = new Row(body(c));
        r.put("CreatedBy", c.user.s("authName"));
        r.put("CreatedOn", new Dt(System.currentTimeMillis()));
        return r;
    }

    private Rule rule(String name, Source src) {
        Rule r = new Rule(name, src);
        mRules.put(name.toLowerCase(), r);
        return r;
    }

    private static double sum(List<Row> rows, String field) {
        double s = 0;
        for (Row r : rows) {
            s += r.d(field);
        }
        return s;
    }

    private static <K> Map<K, List<Row>> group(List<Row> rows, Function<Row, K> key, boolean sorted) {
        Map<K, List<Row>> m = sorted ? new TreeMap<>() : new LinkedHashMap<>();
        for (Row r : rows) {
            m.computeIfAbsent(key.apply(r), k -> new ArrayList<>()).add(r);
        }
        return m;
    }

    private static List<Row> where(List<Row> rows, Predicate<Row> p) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    private static boolean between(Dt d, Dt lo, Dt hi) {
        return d != null && (lo == null || d.compareTo(lo) >= 0) && (hi == null || d.compareTo(hi) <= 0);
    }

    private static String money(double v) {
        return OData.fmt(v, 2);
    }

    private static String ton(double v) {
        return OData.fmt(v, 3);
    }

    private static String nowTime() {
        Calendar c = Calendar.getInstance();
        return String.format("PT%02dH%02dM%02dS", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    // ------------------------------------------------------------------ derived data

    /** Flattens the seed invoices into one "sales" row per invoice line, priced from the RPSD table. */
    private void prepareSales() {
        List<Row> sales = rows("sales");
        for (Row inv : rows("invoices")) {
            Row cu = cust(inv.s("Kunnr"));
            Row of = office(inv.s("Vkbur"));
            double net = 0;
            double weight = 0;
            for (Row l : inv.list("lines")) {
                Row m = material(l.s("Matnr"));
                double tonnes = l.d("Fkimg") * m.d("ton");
                double value = tonnes * price(inv.s("Vkbur"), m.s("Matkl")) * (l.s("factor").isEmpty() ? 1 : l.d("factor"));
                l.with("Matkl", m.s("Matkl")).with("Maktx", m.s("Maktx")).with("Ntgew", ton(tonnes)).with("Netwr", money(value)).with("Meins", m.s("Meins"));
                net += value;
                weight += tonnes;
                sales.add(new Row().with("Vbeln", inv.s("Vbeln")).with("Fkdat", inv.dt("Fkdat")).with("Kunnr", inv.s("Kunnr"))
                        .with("ShipTo", inv.s("ShipTo")).with("Vkbur", inv.s("Vkbur")).with("Werks", inv.s("Werks"))
                        .with("Zone", of.s("zone")).with("State", of.s("state")).with("Area", of.s("area"))
                        .with("Matnr", m.s("Matnr")).with("Matkl", m.s("Matkl")).with("Spart", m.s("Spart")).with("Fkimg", l.s("Fkimg"))
                        .with("Ntgew", tonnes).with("Netwr", value).with("Kdgrp", cu == null ? "" : cu.s("Kdgrp")));
            }
            inv.with("Netwr", money(net)).with("Mwsbk", money(net * 0.18)).with("Amt", money(net * 1.18)).with("Ntgew", ton(weight));
        }
    }

    private double price(String vkbur, String matkl) {
        for (Row p : rows("prices")) {
            if (same(p.s("Vkbur"), vkbur) && p.s("Matkl").equalsIgnoreCase(matkl)) {
                return p.d("Kbetr");
            }
        }
        for (Row p : rows("prices")) {
            if (p.s("Matkl").equalsIgnoreCase(matkl)) {
                return p.d("Kbetr");
            }
        }
        return 0;
    }

    /** The RPSD rate of a material group at an office; order reason Z20 takes 2% off. */
    private double rpsd(String vkbur, String matkl, String augru) {
        return price(vkbur, matkl) * (augru.equalsIgnoreCase("Z20") ? 0.98 : 1.0);
    }

    /** Ledger of a customer: invoices (debit), collections (credit) and other documents, by date. */
    private List<Row> ledger(String kunnr) {
        List<Row> out = new ArrayList<>();
        for (Row i : rows("invoices")) {
            if (same(i.s("Kunnr"), kunnr)) {
                out.add(new Row().with("PostDate", i.dt("Fkdat")).with("DocNo", i.s("Vbeln")).with("DocCode", "RV").with("DocNar", "Invoice " + i.s("Vbeln"))
                        .with("Qty", i.s("Ntgew")).with("Debit", i.d("Amt")).with("Credit", 0.0).with("RefNo", i.s("Vbeln")).with("RefDate", i.dt("Fkdat")));
            }
        }
        for (Row p : rows("collections")) {
            if (same(p.s("Kunnr"), kunnr)) {
                out.add(new Row().with("PostDate", p.dt("Date")).with("DocNo", p.s("DocNo")).with("DocCode", "DZ").with("DocNar", "Payment received")
                        .with("Qty", "0").with("Debit", 0.0).with("Credit", p.d("Amount")).with("RefNo", p.s("DocNo")).with("RefDate", p.dt("Date")));
            }
        }
        for (Row d : rows("ledger")) {
            if (same(d.s("Kunnr"), kunnr)) {
                out.add(new Row().with("PostDate", d.dt("PostDate")).with("DocNo", d.s("DocNo")).with("DocCode", d.s("DocCode")).with("DocNar", d.s("DocNar"))
                        .with("Qty", "0").with("Debit", d.d("Debit")).with("Credit", d.d("Credit")).with("RefNo", d.s("DocNo")).with("RefDate", d.dt("PostDate")));
            }
        }
        out.sort(Comparator.comparingLong(r -> r.dt("PostDate").ms));
        return out;
    }

    /** Balance (debit positive) at the end of the given day; null means today. */
    private double balance(String kunnr, Dt upto) {
        Row cu = cust(kunnr);
        double b = cu == null ? 0 : cu.d("openingBal");
        Dt end = upto == null ? Dt.today(0) : upto;
        for (Row e : ledger(kunnr)) {
            if (e.dt("PostDate").compareTo(end) <= 0) {
                b += e.d("Debit") - e.d("Credit");
            }
        }
        return b;
    }

    // ------------------------------------------------------------------ the entity sets

    private void define() {
        defineLogin();
        defineWeekly();
        definePlans();
        defineVisits();
        defineOrders();
        defineExpenses();
        defineCustomer();
        defineReports();
    }

    /** (1) Logon, device binding, password reset, SMP registration, push ids, images. */
    private void defineLogin() {
        rule("ZMOB_LOGON_SRV/logon_newSet", c -> {
            Row u = user(c.p("IUsrid"));
            if (u == null) {
                throw new Fault(404, "User " + c.p("IUsrid") + " does not exist");
            }
            if (u != c.user) {
                throw new Fault(403, "User " + c.user.s("authName") + " may not log on as " + c.p("IUsrid"));
            }
            return list(new Row().with("IUsrid", u.s("userId")).with("IVrs", c.p("IVrs")).with("ERoleDesc", u.s("role"))
                    .with("Location", u.s("location")).with("ESalesmng", above(u, "Sales Head")).with("EZonalmng", above(u, "Zonal Head"))
                    .with("Kunnr", "").with("EVkbur", u.s("vkbur")).with("EDivision", u.s("division")).with("EName1", u.s("name1"))
                    .with("EName2", u.s("name2")).with("EUsrid", u.s("authName")).with("EZone", u.s("zone")).with("EVkorg", u.s("salesOrg"))
                    .with("ENickname", u.s("sapId")).with("EArea", u.s("area")).with("EVersion", mVersion).with("EADMIN", u.s("admin")));
        });
        rule("ZMOB_LOGIN_SRV/LOGINSet", c -> {
            Row u = userOr(c.p("IUserid"), c.user);
            String device = c.p("IDeviceId");
            Row bound = find("devices", "user", u.s("authName"));
            if (bound == null && !device.isEmpty()) {
                rows("devices").add(bound = new Row().with("user", u.s("authName")).with("device", device));
            }
            boolean ok = bound == null || bound.s("device").equals(device);
            return list(new Row().with("IUserid", c.p("IUserid")).with("IDeviceId", device).with("EStatus", ok ? "S" : "E")
                    .with("EMsg", ok ? "Login successful" : "User " + u.s("authName") + " is registered on another device"));
        }).params("IUserid", "IDeviceId");
        rule("ZQA_LOGIN_SRV/Quality_App_LoginSet", view("users", u -> new Row().with("Usrid", u.s("userId")).with("Uname", u.s("authName"))
                .with("Name1", u.s("name1") + " " + u.s("name2")).with("Role", u.s("role")).with("EMsg", "Login successful"))).key("Usrid");
        rule("ZMOB_PASSWORD_RESET_SRV/PASSWORD_RESETSet", c -> {
            Row u = user(c.p("I_USRID"));
            String msg;
            if (u == null) {
                msg = "User " + c.p("I_USRID") + " does not exist";
            } else if (c.flag("UNLOCK")) {
                mFailures.remove(u.s("authName"));
                msg = "User " + u.s("authName") + " unlocked successfully";
            } else if (!c.p("I_PASSWORD").isEmpty()) {
                u.put("password", c.p("I_PASSWORD"));
                mFailures.remove(u.s("authName"));
                msg = "Password of user " + u.s("authName") + " changed successfully";
            } else {
                msg = "Enter a new password";
            }
            return list(new Row().with("I_USRID", c.p("I_USRID")).with("E_MSG", msg));
        }).params("I_USRID", "I_PASSWORD", "UNLOCK");

        // SMP registration: the connection id comes back in the Location header.
        Rule smp = rule("SMP/Connections", c -> where(copies(rows("connections")), r -> same(r.s("User"), c.user.s("authName")))).key("ApplicationConnectionId")
                .post(c -> {
                    Row r = new Row().with("ApplicationConnectionId", java.util.UUID.randomUUID().toString()).with("DeviceType", c.bodyText("DeviceType"))
                            .with("AndroidGcmRegistrationId", c.bodyText("AndroidGcmRegistrationId"))
                            .with("ApplicationId", c.app).with("User", c.user.s("authName")).with("CreatedOn", new Dt(System.currentTimeMillis()));
                    rows("connections").add(r);
                    Reply reply = created(r.copy());
                    reply.headers.put("Location", c.base + c.app + "/Connections('" + r.s("ApplicationConnectionId") + "')");
                    reply.headers.put("X-SMP-APPCID", r.s("ApplicationConnectionId"));
                    return reply;
                });
        smp.csrfFree = true;
        rule("ZMOB_APPCID_SRV/AppcidSet", c -> {
            List<Row> rows = copies(rows("appcids"));
            for (Row r : rows("connections")) {
                rows.add(new Row().with("Username", r.s("User")).with("Application", r.s("ApplicationId")).with("Applicationid", r.s("ApplicationConnectionId")));
            }
            return rows;
        });
        rule("com.example.onboard/AppcidSet", table("appcids")).post(c -> {
            Row b = body(c);
            Row r = new Row().with("Username", b.s("Username").isEmpty() ? c.user.s("authName") : b.s("Username"))
                    .with("Application", b.s("Application")).with("Applicationid", b.s("Applicationid"));
            List<Row> rows = rows("appcids");
            rows.removeIf(x -> same(x.s("Username"), r.s("Username")) && x.s("Application").equalsIgnoreCase(r.s("Application")));
            rows.add(r);
            return created(r.copy());
        });
        rule("ZMOB_LOCATION_SRV_01/geoSet", c -> where(copies(rows("locations")), r -> same(r.s("user"), c.user.s("authName")))).post(c -> {
            Row r = new Row().with("user", c.user.s("authName")).with("Date", Dt.today(0)).with("Time", nowTime());
            r.putAll(body(c));
            rows("locations").add(r);
            return created(r.copy());
        });

        // Images: the beat photo (text body "user*beat*customer*<base64>/jpeg*lat*lng", sent without a CSRF
        // token), the photo sync (body = base64, "slug" header "user*beat*id*image/jpeg*lat*lng") and the
        // geotag photo (slug "customer_image/jpeg_name_lat_lng_datetime_user").
        Rule beatPhoto = rule("ZMOB_PHOTO_UPLOAD_SRV/SaveImagestringSet", c -> mine(c, "images")).post(c -> {
            String[] p = c.rawBody.split("\\*");
            return image(c, p.length > 1 ? p[1] : "", p.length > 2 ? p[2] : "", p.length > 3 ? p[3].replaceAll("/jpeg$", "") : "",
                    p.length > 4 ? p[4] : "", p.length > 5 ? p[5].trim() : "");
        });
        beatPhoto.csrfFree = true;
        rule("com.everest.image/SaveImagestringSet", c -> mine(c, "images")).post(c -> {
            String[] p = slug(c).split("\\*");
            return image(c, p.length > 1 ? p[1] : "", p.length > 2 ? p[2] : "", c.rawBody, p.length > 4 ? p[4] : "", p.length > 5 ? p[5] : "");
        });
        rule("ZQA_LOGIN_SRV/SaveImagestringSet", c -> mine(c, "images")).post(c -> {
            String[] p = slug(c).split("_");
            return image(c, "", p.length > 0 ? p[0] : "", c.rawBody, p.length > 3 ? p[3] : "", p.length > 4 ? p[4] : "");
        });
    }

    private List<Row> mine(Call c, String table) {
        return where(copies(rows(table)), r -> same(r.s("CreatedBy"), c.user.s("authName")));
    }

    private static String slug(Call c) {
        String s = c.headers.getFirst("slug");
        return s == null ? "" : s;
    }

    private Reply image(Call c, String beat, String kunnr, String data, String lat, String lng) throws Fault {
        if (data.trim().isEmpty()) {
            throw new Fault(400, "No image data");
        }
        Row r = new Row().with("ImageId", next("image", 7000000001L)).with("BeatCode", beat).with("Kunnr", kunnr).with("Mimetype", "image/jpeg")
                .with("Size", Integer.toString(data.trim().length())).with("Latitude", lat).with("Longitude", lng)
                .with("CreatedBy", c.user.s("authName")).with("CreatedOn", new Dt(System.currentTimeMillis()))
                .with("Appcid", c.headers.getFirst("X-SMP-APPCID") == null ? "" : c.headers.getFirst("X-SMP-APPCID"));
        rows("images").add(r);
        return created(r.copy());
    }

    /** (2) The weekly master sets (Atom by default) and the two JSON ones. */
    private void defineWeekly() {
        rule("ZBEATREGION_MASTER_SRV/CountrySet", table("countries"));
        rule("ZBEATREGION_MASTER_SRV/StateSet", table("states"));
        rule("ZBEATREGION_MASTER_SRV/CitySet", table("cities"));
        rule("ZBEATN_SHELP_SRV/beatn_sSet", c -> {
            Set<String> team = names(team(c.user));
            List<Row> out = new ArrayList<>();
            for (Row b : rows("beats")) {
                if (in(team, b.s("owner"))) {
                    out.add(new Row().with("Beatname", b.s("Beatname")));
                }
            }
            return out;
        });
        rule("ZACTVT_MASTER_SRV/ZKT_ACTIVITY_MASTSet", view("activities", a -> new Row().with("Mandt", "100").with("ActNum", a.s("ActNum")).with("ActName", a.s("ActName"))));
        rule("ZSRLOGON_NEW_SRV/CustomersSet", c -> weeklyCustomers(c, false)).params("IUsrid");
        rule("ZSRLOGON_NEW_SRV/AdhocSet", c -> weeklyCustomers(c, true)).params("IUsrid");
        rule("ZBEATSTOCK_MASTER_SRV/SKUSet", table("skus"));
        rule("ZBEATSTOCK_MASTER_SRV/BrandsSet", table("brands"));
        rule("ZBEATSTOCK_MASTER_SRV/ProductsSet", view("materials", m -> new Row().with("Matnr", m.s("Matnr")).with("Maktx", m.s("Maktx"))));
        rule("ZPROFESSION_SRV/ProfessionSet", table("professions"));
        rule("ZSALES_WSERVICE_SRV/DivisionSet", table("divisions"));
        rule("ZSALES_WSERVICE_SRV/DistributionChannelSet", table("channels"));
        rule("ZSALES_WSERVICE_SRV/IncotermSet", table("incoterms"));
        rule("ZSALES_WSERVICE_SRV/LorryTypeSet", table("lorryTypes"));
        rule("ZSALES_WSERVICE_SRV/PriceListSet", table("priceLists"));
        rule("ZSALES_WSERVICE_SRV/SoTypeSet", table("soTypes"));
        rule("ZSALES_WSERVICE_SRV/SoReasonSet", table("soReasons"));
        rule("ZMOB_PLANT_MASTER_SRV/ZMOB_plant_MASTERSet", view("plants", p -> new Row().with("Name1", p.s("Name1")).with("Werks", p.s("Werks"))
                .with("IWerks", p.s("Werks")).with("IEkorg", p.s("IEkorg")))).params("IAll");
        rule("ZMOB_SALESAREA_DATA_SRV/SALESAREASet", c -> {
            List<Row> out = new ArrayList<>();
            for (Row o : rows("offices")) {
                for (Object div : o.list("divisions")) {
                    out.add(new Row().with("VTWEG", "10").with("SPART", div.toString()).with("VKBUR", o.s("Soffc")).with("ZZONE", o.s("zone"))
                            .with("AREA", o.s("area")).with("TERRITORY", o.s("territory")));
                }
            }
            return out;
        });
    }

    /** Customers of a user's team (beat customers and ship-tos) or, the ad-hoc set, every customer of the user's offices. */
    private List<Row> weeklyCustomers(Call c, boolean adhoc) {
        Row u = userOr(c.p("IUsrid"), c.user);
        Set<String> team = names(team(u));
        Set<String> offices = offices(u);
        List<Row> out = new ArrayList<>();
        for (Row k : rows("customers")) {
            boolean isAdhoc = Boolean.TRUE.equals(k.get("adhoc"));
            if (adhoc ? offices.contains(k.s("Vkbur")) : !isAdhoc && in(team, k.s("owner"))) {
                Row r = new Row().with("Kunnr", k.s("Kunnr")).with("Vkbur", k.s("Vkbur")).with("Spart", k.s("Spart")).with("Name1", k.s("Name1"))
                        .with("Name2", k.s("Name2")).with("AcademicTite", k.s("AcademicTite")).with("NickName", k.s("NickName"))
                        .with("Building", k.s("Building")).with("IUsrid", u.s("authName")).with("UNAME", k.s("Ktokd"))
                        .with("SZONE", office(k.s("Vkbur")).s("zone")).with("SORG", u.s("salesOrg")).with("CUSTCITY", k.s("Ort01"));
                if (!adhoc) {
                    r.put("Beat", k.s("Beat"));
                }
                out.add(r);
            }
        }
        return out;
    }

    /** (3) Beat plans: posted plan rows, read back per owner, team, approval scope and report flag. */
    private void definePlans() {
        rule("ZBEATPLAN_SRV/BeatPlanSet", c -> plans(list(c.user), c)).key("Bpid").post(c -> {
            Row b = body(c);
            List<Row> sameDay = where(rows("plans"), x -> same(x.s("Bpid"), b.s("ID")) && same(x.s("CalId"), b.s("Cal_ID")));
            Row old = sameDay.isEmpty() ? null : sameDay.get(0);
            Object act = b.get("Acitivity");
            Row p = new Row().with("Bpid", b.s("ID").isEmpty() ? c.user.s("userId") + "_" + next("plan", 1) : b.s("ID"))
                    .with("CalId", b.s("Cal_ID")).with("VisitDate", b.dt("VisitDate")).with("BeatName", b.s("BeatName"))
                    .with("Customer", b.s("Customer")).with("AdhCust", b.s("AdhCust"))
                    .with("Acitivity", act instanceof Number ? ((Number) act).longValue() : (long) OData.num(b.s("Acitivity")))
                    .with("CreatedBy", c.user.s("authName"))
                    .with("ApprStatus", old != null ? old.s("ApprStatus") : manager(c.user) == null ? "A" : "P").with("Remarks", old == null ? "" : old.s("Remarks"));
            if (old == null) {
                rows("plans").add(p);
            } else {
                rows("plans").set(rows("plans").indexOf(old), p);
            }
            return created(planRow(p, c));
        });
        rule("ZBEATPLAN_SRV/CalenderSet", c -> {
            List<Row> out = new ArrayList<>();
            for (List<Row> day : group(plans(list(c.user), c), r -> r.s("CalId"), false).values()) {
                Row p = day.get(0);
                out.add(new Row().with("CalId", p.s("CalId")).with("Zdate", p.get("VisitDate"))
                        .with("IsBeat", !where(day, r -> !r.s("BeatName").isEmpty()).isEmpty() ? "X" : "")
                        .with("IsActivity", !where(day, r -> r.d("Acitivity") != 0).isEmpty() ? "X" : "")
                        .with("IsCustomer", !where(day, r -> !r.s("AdhCust").isEmpty()).isEmpty() ? "X" : "")
                        .with("SapId", c.user.s("sapId")));
            }
            return out;
        });
        rule("ZBEATPLAN_SRV/BPMaintainSet", c -> plans(list(c.user), c)).key("Bpid").delete(c -> {
            rows("plans").removeIf(p -> same(p.s("Bpid"), c.p("Bpid")) && same(p.s("CreatedBy"), c.user.s("authName")));
            return noContent();
        });
        Source byOwner = c -> plans(c.p("CreatedBy").isEmpty() ? list(c.user) : rows("users"), c);
        rule("ZGET_BEATPLAN_SRV/BeatPlanSet", byOwner);
        rule("ZGET_BEATPLAN_SRV/BplanSet", byOwner);
        // The expense list joins these plans to the expenses of the user's team, so CreatedBy names the team's head.
        rule("ZGET_BEATPLANEXP_SRV/BeatPlanSet", c -> plans(team(userOr(c.p("CreatedBy"), c.user)), c)).params("CreatedBy");
        rule("ZGET_MANAGEBEAT_SRV/ManageBeatSet", c -> {
            Row u = userOr(c.p("IUname"), c.user);
            List<Row> owners = team(u);
            if (c.flag("Team")) {
                owners.remove(u);
            } else {
                owners = list(u);
            }
            String status = c.flag("Pending") ? "P" : c.flag("Approved") ? "A" : c.flag("Rejected") ? "R" : "";
            List<Row> out = where(plans(owners, c), r -> status.isEmpty() || r.s("ApprStatus").equals(status));
            for (Row r : out) {
                r.put("Team", c.p("Team"));
            }
            return out;
        }).params("IUname", "Team", "Pending", "Approved", "Rejected", "All");
        rule("ZBEAT_APPROVE_SRV/BeatApproveSet", c -> plans(rows("users"), c)).put(c -> {
            Row b = body(c);
            Dt day = OData.toDt(c.keys.get("VisitDate"));
            Row p = null;
            for (Row x : rows("plans")) {
                if (same(x.s("Bpid"), b.s("Bpid")) && (day == null || x.dt("VisitDate") != null && x.dt("VisitDate").compareTo(day) == 0)) {
                    p = x;
                    break;
                }
            }
            if (p == null) {
                for (Row x : rows("plans")) {
                    if (day != null && x.dt("VisitDate") != null && x.dt("VisitDate").compareTo(day) == 0 && same(x.s("BeatName"), c.p("BeatName"))
                            && same(x.s("Customer"), c.p("Customer")) && same(x.s("AdhCust"), c.p("AdhCust"))
                            && same(x.s("Acitivity"), c.p("Acitivity").isEmpty() ? "0" : c.p("Acitivity"))
                            && (b.s("CreatedBy").isEmpty() || same(canon(x.s("CreatedBy")), canon(b.s("CreatedBy"))))) {
                        p = x;
                        break;
                    }
                }
            }
            if (p == null) {
                throw new Fault(404, "Beat plan not found");
            }
            String status = b.s("ApprStatus").toUpperCase();
            if (!status.matches("[APR]")) {
                throw new Fault(400, "ApprStatus must be A, R or P");
            }
            p.with("ApprStatus", status).with("Remarks", b.s("Remarks")).with("ApprovedBy", c.user.s("authName"));
            return noContent();
        });
        rule("ZBEAT_REPORT_SRV/BeatReportSet", c -> {
            List<Row> out = new ArrayList<>();
            for (Row r : plans(team(c.user), c)) {
                boolean keep = c.flag("I_Beat") ? !r.s("BeatName").isEmpty()
                        : c.flag("I_Activity") ? r.d("Acitivity") != 0
                        : !c.flag("I_Adcust") || !r.s("AdhCust").isEmpty();
                if (keep) {
                    out.add(r.with("IBeat", c.flag("I_Beat") ? "X" : "").with("IActivity", c.flag("I_Activity") ? "X" : "")
                            .with("IAdcust", c.flag("I_Adcust") ? "X" : "").with("IAll", c.flag("I_All") ? "X" : ""));
                }
            }
            return out;
        }).params("I_All", "I_Beat", "I_Activity", "I_Adcust");
    }

    /** Plan rows of the given owners, as the read sets show them (with BeatExpenses when expanded). */
    private List<Row> plans(List<Row> owners, Call c) {
        Set<String> who = names(owners);
        List<Row> out = new ArrayList<>();
        for (Row p : rows("plans")) {
            if (in(who, p.s("CreatedBy"))) {
                Row r = planRow(p, c);
                if (c.expand("BeatExpenses")) {
                    List<Row> ex = new ArrayList<>();
                    for (Row e : rows("expenses")) {
                        if (same(canon(e.s("CreatedBy")), canon(p.s("CreatedBy"))) && e.dt("Vdate") != null && p.dt("VisitDate") != null
                                && e.dt("Vdate").compareTo(p.dt("VisitDate")) == 0) {
                            ex.add(expenseRow(e));
                        }
                    }
                    r.put("BeatExpenses", ex);
                }
                out.add(r);
            }
        }
        out.sort(Comparator.comparingLong(r -> r.dt("VisitDate") == null ? 0 : r.dt("VisitDate").ms));
        return out;
    }

    private Row planRow(Row p, Call c) {
        Row r = p.copy();
        Row visit = find("visits", "PlanId", p.s("Bpid"));
        List<Row> events = where(rows("activityEvents"), e -> same(e.s("PlanId"), p.s("Bpid")) && same(e.s("CalId"), p.s("CalId")));
        Row event = events.isEmpty() ? null : events.get(0);
        Row owner = user(p.s("CreatedBy"));
        Row k = cust(p.s("Customer").isEmpty() ? p.s("AdhCust") : p.s("Customer"));
        r.with("CDate", p.get("VisitDate")).with("BeatVNum", visit == null ? "" : visit.s("BeatVNum"))
                .with("Vstatus", visit != null || event != null ? "D" : "")
                .with("NextApprv", p.s("ApprStatus").equals("P") && owner != null && manager(owner) != null ? manager(owner).s("authName") : "")
                .with("Telf1", k == null ? "" : k.s("Telf1")).with("Telf2", k == null ? "" : k.s("Telf2"))
                .with("Lat", k == null ? "" : k.s("Lat")).with("Long", k == null ? "" : k.s("Long"))
                .with("KDGRP_T", k == null ? "" : categoryText(k.s("Kdgrp"))).with("KVGR3_T", k == null ? "" : k.s("Kvgr3"));
        return r;
    }

    private String categoryText(String kdgrp) {
        Row g = find("customerCategories", "KDGRP", kdgrp);
        return g == null ? kdgrp : g.s("KTEXT");
    }

    /** (4) Visit tasks and activity events: posted rows read back by the ids the app filters on. */
    private void defineVisits() {
        rule("ZBEATTASK_CREATE_SRV/BeatDataSet", table("visits")).alias("BeatId", "BeatId|PlanId|BeatVNum").alias("IUname", "CreatedBy")
                .alias("IVisitDate", "CalDate").params("IRead").post(c -> {
                    Row r = stamped(c);
                    Row old = find("visits", "BeatId", r.s("BeatId"));
                    r.put("BeatVNum", old != null ? old.s("BeatVNum") : next("visit", 5000000001L));
                    return created(upsert("visits", "BeatId", r).copy());
                });
        rule("ZBEATTASK_CREATE_SRV/CheckListSet", table("checklists")).post(c -> {
            Row r = stamped(c);
            join(r, "visits", "BeatId", "PlanId", "Kunnr", "CalDate", "BeatVNum");
            return created(upsert("checklists", "CheckId", r).copy());
        });
        rule("ZBEATTASK_CREATE_SRV/CheckListReadSet", table("checklists")).alias("BeatId", "BeatId|PlanId|BeatVNum").alias("IUname", "CreatedBy")
                .alias("IVisitDate", "CalDate|IVisitDate").params("IRead");
        rule("ZBEATTASK_CREATE_SRV/CompStockUpdSet", table("visitStock")).post(c -> {
            Row r = stamped(c);
            join(r, "visits", "BeatId", "PlanId", "Kunnr", "CalDate", "BeatVNum");
            return created(upsert("visitStock", "CompId", r).copy());
        });
        rule("ZBEATTASK_CREATE_SRV/CompStockSet", table("visitStock")).alias("BeatId", "BeatId|PlanId|BeatVNum").alias("IUname", "CreatedBy")
                .alias("IVisitDate", "CalDate").params("IRead");
        rule("ZBEATACT_CREATE_SRV/ActivityDataSet", table("activityEvents")).alias("ICalId", "CalId|PlanId").alias("IActType", "ActType")
                .alias("ActId", "ActId|PlanId").post(c -> created(upsert("activityEvents", "ActId", stamped(c)).copy()));
        rule("ZBEATACT_CREATE_SRV/AttendiesDataUpdSet", table("attendees")).alias("ICalId", "CalId|PlanId").alias("IActType", "ActType")
                .alias("ActId", "ActId|PlanId").post(c -> {
                    Row r = stamped(c);
                    join(r, "activityEvents", "ActId", "CalId", "ActType", "PlanId");
                    return created(upsert("attendees", "AttendId", r).copy());
                });
        rule("ZBEATACT_CREATE_SRV/CompStkupdateSet", c -> {
            List<Row> out = copies(rows("activityStock"));
            for (Row r : out) {
                join(r, "activityEvents", "ActId", "CalId", "ActType", "PlanId");
                r.put("kunnr", r.s("Kunnr"));
            }
            return out;
        }).alias("ICalId", "CalId|PlanId").alias("IActType", "ActType").alias("ActId", "ActId|PlanId").post(c -> {
            Row r = stamped(c);
            join(r, "activityEvents", "ActId", "CalId", "ActType", "PlanId");
            return created(upsert("activityStock", "CompId", r).copy());
        });
    }

    /** (5) Sales orders: create (validated, numbered), change, approve, close lines, and the lookups the screens use. */
    private void defineOrders() {
        rule("ZSALESORDER_CREATE_SRV/SOHeaderSet", c -> orderHeaders(team(c.user))).key("Salesdocument").post(this::createOrder);
        rule("ZSALESORDER_MANAGE_SRV/SOHeaderSet", c -> orderHeaders(team(c.user))).key("Salesdocument").post(c -> {
            Row b = body(c);
            Row o = find("orders", "Salesdocument", b.s("Salesdocument"));
            if (o == null) {
                throw new Fault(404, "Sales order " + b.s("Salesdocument") + " does not exist");
            }
            if (b.containsKey("Cform") && (!b.s("Cform").isEmpty() || b.list("SOHeaderItem").isEmpty())) {
                o.put("Cform", b.s("Cform"));
            }
            List<Row> items = o.list("SalesOrderItems");
            for (Row i : b.list("SOHeaderItem")) {
                Row have = null;
                for (Row x : items) {
                    if (same(x.s("ItmNumber"), i.s("ItmNumber"))) {
                        have = x;
                    }
                }
                String flag = i.s("UpdateFlag").toUpperCase();
                if (flag.equals("D")) {
                    items.remove(have);
                } else if (have != null) {
                    for (Map.Entry<String, Object> e : i.entrySet()) {
                        if (!text(e.getValue()).isEmpty() && !e.getKey().equals("UpdateFlag")) {
                            have.put(e.getKey(), e.getValue());
                        }
                    }
                } else {
                    Row n = new Row(i);
                    n.remove("UpdateFlag");
                    items.add(n);
                }
            }
            o.put("SalesOrderItems", items);
            return created(orderEntity(o));
        });
        rule("ZSALESORDER_DISPLAY_SRV/SOHeaderSet", c -> orderHeaders(rows("users"))).key("Salesdocument");
        rule("ZSALESORDER_GET_NEW_SRV/SalesOrdersSet", c -> {
            List<Row> out = new ArrayList<>();
            for (Row o : rows("orders")) {
                if (in(names(team(userOr(c.p("IUname"), c.user))), o.s("CreatedBy"))) {
                    out.add(orderListRow(o));
                }
            }
            return out;
        }).alias("Fromdate", ">=Erdat").alias("Todate", "<=Erdat").alias("Customer", "Kunnr").alias("IStatus", "Status").params("IUname", "ILevel", "SOBAL");
        rule("ZMOB_SO_STATUS_SRV/SOStatusSet", c -> orderHeaders(rows("users"))).key("IVbeln").put(c -> {
            Row o = find("orders", "Salesdocument", c.p("IVbeln"));
            if (o == null) {
                throw new Fault(404, "Sales order " + c.p("IVbeln") + " does not exist");
            }
            String s = body(c).s("IStatus").toUpperCase();
            if (s.equals("R")) {
                o.put("Status", "R");
            } else if (s.equals("A")) {
                o.put("Status", o.s("Status").equals("EP") ? pendingAt(user(o.s("CreatedBy"))) : "A");
            } else {
                throw new Fault(400, "IStatus must be A or R");
            }
            o.put("ApprovedBy", c.user.s("authName"));
            return noContent();
        });
        rule("ZSO_REJECTION_LIST_SRV/RO_LISTSet", table("closeReasons")).params("I_SETNR");
        rule("ZSO_REJECTION_UNAPPR_STAT_SRV/RO_UNAPPR_STATUSSet", c -> {
            Row o = find("orders", "Salesdocument", c.p("SAL_ORD"));
            Row item = null;
            if (o != null) {
                for (Row i : o.list("SalesOrderItems")) {
                    if (same(i.s("ItmNumber"), c.p("SAL_ITM"))) {
                        item = i;
                    }
                }
            }
            if (item != null && item.s("Closed").isEmpty()) {
                item.with("Closed", "X").with("CloseReason", c.p("REASON")).with("CloseText", c.p("TEXT")).with("ClosedBy", c.user.s("authName"));
                return list(new Row().with("SAL_ORD", c.p("SAL_ORD")).with("SAL_ITM", c.p("SAL_ITM")).with("STATUS", "1").with("MESSAGE", "RO closed"));
            }
            return list(new Row().with("SAL_ORD", c.p("SAL_ORD")).with("SAL_ITM", c.p("SAL_ITM")).with("STATUS", "0")
                    .with("MESSAGE", item == null ? "Order line not found" : "Order line already closed"));
        }).params("SAL_ORD", "SAL_ITM", "REASON", "TEXT");
        rule("ZSO_UNAPP_RO_SRV/RO_CLOSERSet", c -> {
            List<Row> out = new ArrayList<>();
            Set<String> team = names(team(c.user));
            for (Row o : rows("orders")) {
                if (!in(team, o.s("CreatedBy")) || o.s("Status").matches("A|R")) {
                    continue;
                }
                Row sold = cust(o.s("SoldTo"));
                Row ship = cust(o.s("ShipTo"));
                for (Row i : o.list("SalesOrderItems")) {
                    if (i.s("Closed").isEmpty()) {
                        out.add(new Row().with("VBELN", o.s("Salesdocument")).with("POSNR", i.s("ItmNumber")).with("AUDAT", o.get("Erdat"))
                                .with("KUNNR", o.s("SoldTo")).with("NAME1", sold == null ? "" : sold.s("Name1")).with("KUN_SHIP", o.s("ShipTo"))
                                .with("KUN_DESC", ship == null ? "" : ship.s("Name1")).with("BRGEW", ton(itemTonnes(i))).with("TOT_VAL", money(itemValue(o, i)))
                                .with("VKBUR", o.s("SalesOff")).with("PLANT", i.s("Plant")).with("ORD_TYP", o.s("DocType")).with("SAL_ORG", o.s("SalesOrg"))
                                .with("DIS_CHA", o.s("DistrChan")).with("DIV", o.s("Division")).with("UNAPPR", "X"));
                    }
                }
            }
            return out;
        }).alias("FROM_DATE", ">=AUDAT").alias("TO_DATE", "<=AUDAT").params("UNAPPR");
        rule("ZBEAT_ITEMSEARCH1_SRV/ItemSearchSet", c -> {
            List<Row> out = new ArrayList<>();
            for (Row m : rows("materials")) {
                for (Object w : m.list("Werks")) {
                    out.add(new Row().with("Werks", w.toString()).with("Matnr", m.s("Matnr")).with("Maktx", m.s("Maktx")).with("Extwg", m.s("Extwg"))
                            .with("Bismt", m.s("Bismt")).with("Spart", m.s("Spart")));
                }
            }
            return out;
        }).alias("Impspart", "Spart").alias("Maktx", "~Maktx").alias("Bismt", "~Bismt").params("ImpAuart");
        rule("ZGET_RPSD_SRV/RpsdSet", c -> {
            Row m = material(c.p("ImpMatnr"));
            if (m == null) {
                return list();
            }
            double rate = rpsd(c.p("ImpVkbur"), m.s("Matkl"), c.p("ImpAugru"));
            Row r = new Row();
            for (Map.Entry<String, Object> k : c.keys.entrySet()) {
                r.put(k.getKey(), k.getValue());
            }
            return list(r.with("ExpKbetr", money(rate)));
        });
        rule("ZMOB_CUST_LIMIT_SRV/ZMOB_CUST_LIMITSet", c -> {
            Row k = cust(c.p("IKunnr"));
            if (k == null) {
                return list();
            }
            double bal = balance(k.s("Kunnr"), c.pd("IBudatHigh"));
            double open = 0;
            for (Row o : rows("orders")) {
                if (same(o.s("SoldTo"), k.s("Kunnr")) && !o.s("Status").equals("R")) {
                    open += orderValue(o);
                }
            }
            Row r = new Row();
            for (Map.Entry<String, Object> e : c.keys.entrySet()) {
                r.put(e.getKey(), e.getValue());
            }
            return list(r.with("ESec", money(k.d("security"))).with("EClosingBal", money(bal)).with("EOpen", money(open))
                    .with("EBalance", money(k.d("creditLimit") - bal - open)));
        });
        rule("ZMOB_SALESOFF_SRV/SalesOffSet", c -> {
            Row u = userOr(c.p("UserName"), c.user);
            List<Row> out = new ArrayList<>();
            for (String s : offices(u)) {
                out.add(new Row().with("Soffc", s).with("Description", office(s).s("Description")).with("UserName", c.p("UserName")).with("Level", c.p("Level")));
            }
            return out;
        }).params("UserName", "Level");
        rule("ZMOB_SHIPTOPARTY_SRV/CustomerSet", view("customers", k -> new Row().with("ICustomerCode", k.s("Kunnr")).with("Kunnr", k.s("Kunnr"))
                .with("Name1", k.s("Name1")).with("City", k.s("Ort01")).with("Vkbur", k.s("Vkbur")).with("Stcd3", k.s("Stcd3"))
                .with("KONZS", k.s("Konzs")).with("CusType", k.s("CusType")).with("Ktokd", k.s("Ktokd")).with("Spart", k.s("Spart"))
                .with("SoldTo", k.s("soldTo"))))
                .alias("IAccGroup", "Ktokd").alias("ISpart", "Spart").alias("ISalesOffice", "Vkbur").alias("ICustomerCode", "Kunnr").alias("ICustomerName", "~Name1")
                .params("IVtweg", "USERID");
    }

    /** Pending status of a new order by the creator's level: each level's orders wait for the next one up. */
    private String pendingAt(Row creator) {
        String lv = creator == null ? "EMPL" : creator.s("level");
        for (int i = 0; i < LEVELS.length - 1; i++) {
            if (LEVELS[i].equals(lv)) {
                return LEVELS[i + 1].charAt(0) + "P";
            }
        }
        return "A";
    }

    private Reply createOrder(Call c) throws Fault {
        Row b = body(c);
        List<String> errors = new ArrayList<>();
        Row sold = cust(b.s("SoldTo"));
        if (sold == null) {
            errors.add("Sold-to party " + b.s("SoldTo") + " does not exist");
        }
        if (!b.s("ShipTo").isEmpty() && cust(b.s("ShipTo")) == null) {
            errors.add("Ship-to party " + b.s("ShipTo") + " does not exist");
        }
        List<Row> items = b.list("SalesOrderItems");
        if (items.isEmpty()) {
            errors.add("The order has no items");
        }
        int n = 10;
        for (Row i : items) {
            if (material(i.s("Material")) == null) {
                errors.add("Material " + i.s("Material") + " does not exist");
            }
            if (OData.num(i.s("TargetQty")) <= 0) {
                errors.add("Quantity of material " + i.s("Material") + " must be above zero");
            }
            if (i.s("ItmNumber").isEmpty()) {
                i.put("ItmNumber", String.format("%06d", n));
            }
            n += 10;
        }
        // The app reads the outcome from the top-level keys of the answer (o_error_msg wins over salesdocument).
        Reply reply = new Reply();
        reply.status = 201;
        Row answer = new Row();
        if (errors.isEmpty()) {
            Row o = new Row(b);
            o.with("Salesdocument", next("order", 1000000001L + rows("orders").size())).with("Erdat", Dt.today(0))
                    .with("CreatedBy", c.user.s("authName")).with("Status", pendingAt(c.user));
            if (o.s("SalesOff").isEmpty()) {
                o.put("SalesOff", sold.s("Vkbur"));
            }
            for (Row i : items) {
                i.put("Salesdocument", o.s("Salesdocument"));
                i.remove("UpdateFlag");
            }
            rows("orders").add(o);
            answer.with("d", orderEntity(o)).with("salesdocument", o.s("Salesdocument")).with("o_error_msg", "");
        } else {
            reply.status = 200;
            answer.with("salesdocument", "").with("o_error_msg", String.join("; ", errors));
        }
        reply.raw = OData.plainJson(answer);
        reply.rawType = "application/json; charset=utf-8";
        return reply;
    }

    private List<Row> orderHeaders(List<Row> owners) {
        Set<String> who = names(owners);
        List<Row> out = new ArrayList<>();
        for (Row o : rows("orders")) {
            if (in(who, o.s("CreatedBy"))) {
                out.add(orderEntity(o).with("IVbeln", o.s("Salesdocument")));
            }
        }
        return out;
    }

    /** An order with its lines (as SalesOrderItems and SOHeaderItem), each line with text, weight and value. */
    private Row orderEntity(Row o) {
        Row r = o.copy();
        List<Row> items = new ArrayList<>();
        for (Row i : r.list("SalesOrderItems")) {
            Row m = material(i.s("Material"));
            items.add(i.with("Salesdocument", o.s("Salesdocument")).with("MatDesc", m == null ? "" : m.s("Maktx"))
                    .with("Tonnage", ton(itemTonnes(i))).with("NetValue", money(itemValue(o, i)))
                    // the line's rate as posted (a change posts RmsqftRate) and, on a new line (posted without it), the office's RPSD
                    .with("RmsqftRate", i.s("RmsqftRate").isEmpty() ? i.s("Rmsqft") : i.s("RmsqftRate"))
                    .with("Rpsd", !i.s("Rpsd").isEmpty() || m == null ? i.s("Rpsd")
                            : money(rpsd(o.s("SalesOff"), m.s("Matkl"), o.s("ComptBrand")))));
        }
        r.put("SalesOrderItems", items);
        r.put("SOHeaderItem", copies(items));
        r.put("NetValue", money(orderValue(o)));
        // the display service spells a few posted header fields differently, the ORC percentages as decimals ("0.0" for none)
        r.with("ValidityTo", o.get("Validity_To")).with("SORemark", o.s("SO_Remark")).with("Orc1Perc", String.valueOf(o.d("ORC1_PERC"))).with("Orc2Perc", String.valueOf(o.d("ORC2_PERC")));
        return r;
    }

    private double itemTonnes(Row i) {
        if (!i.s("Tonnage").isEmpty() && i.d("Tonnage") > 0) {
            return i.d("Tonnage");
        }
        Row m = material(i.s("Material"));
        return m == null ? 0 : i.d("TargetQty") * m.d("ton");
    }

    /** Tonnes times the order's rate (or the RPSD price of the office when the line has none). */
    private double itemValue(Row o, Row i) {
        Row m = material(i.s("Material"));
        double rate = i.d("Rpsd") > 0 ? i.d("Rpsd") : price(o.s("SalesOff"), m == null ? "" : m.s("Matkl"));
        return itemTonnes(i) * rate;
    }

    private double orderValue(Row o) {
        double v = 0;
        for (Row i : o.list("SalesOrderItems")) {
            if (i.s("Closed").isEmpty()) {
                v += itemValue(o, i);
            }
        }
        return v;
    }

    private Row orderListRow(Row o) {
        Row sold = cust(o.s("SoldTo"));
        Row of = office(o.s("SalesOff"));
        double value = orderValue(o);
        double weight = 0;
        boolean belowRpsd = false;
        for (Row i : o.list("SalesOrderItems")) {
            weight += itemTonnes(i);
            Row m = material(i.s("Material"));
            belowRpsd |= i.d("Rpsd") > 0 && m != null && i.d("Rpsd") < price(o.s("SalesOff"), m.s("Matkl"));
        }
        double bal = balance(o.s("SoldTo"), null);
        String st = o.s("Status");
        String text = st.equals("A") ? "Approved" : st.equals("R") ? "Rejected" : st.equals("OT") ? "Validity expired" : st.endsWith("P") ? st.charAt(0) + "/Pending" : "";
        return new Row().with("Vbeln", o.s("Salesdocument")).with("Kunnr", o.s("SoldTo")).with("Customer", o.s("SoldTo"))
                .with("Name1", sold == null ? "" : sold.s("Name1")).with("Erdat", o.get("Erdat")).with("Fromdate", o.get("Erdat")).with("Todate", o.get("Erdat"))
                .with("Vkbur", o.s("SalesOff")).with("SOffice", o.s("SalesOff")).with("Spart", o.s("Division")).with("Area", of.s("area"))
                .with("Zzone", of.s("zone")).with("Value", money(value)).with("Weight", ton(weight)).with("Status", st).with("StatusText", text)
                .with("CondStatus", belowRpsd ? "R" : "").with("FREIGHT", "0.00").with("SoBalance", money(bal)).with("Balance", money(bal + value));
    }

    /** (6) Expenses: one row per user and day, approved per user and date range. */
    private void defineExpenses() {
        rule("ZEXPENSE_SRV/ExpenseCreationSet", c -> mine(c, "expenses")).post(c -> {
            Row r = stamped(c);
            Dt day = r.dt("Vdate");
            if (day == null) {
                throw new Fault(400, "Vdate is missing");
            }
            r.put("Vdate", day);
            r.put("FromDate", r.dt("FromDate") == null ? day : r.dt("FromDate"));
            r.put("ToDate", r.dt("ToDate") == null ? day : r.dt("ToDate"));
            List<Row> rows = rows("expenses");
            for (Row x : rows) {
                if (same(x.s("CreatedBy"), r.s("CreatedBy")) && x.dt("Vdate").compareTo(day) == 0) {
                    if (x.s("Stats").equals("A")) {
                        throw new Fault(400, "The expense of " + day.iso().substring(0, 10) + " is already approved");
                    }
                    rows.remove(x);
                    break;
                }
            }
            r.put("Stats", "P");
            r.put("Rstat", "P");
            r.put("Crnam", c.user.s("authName"));
            rows.add(r);
            return created(expenseRow(r));
        });
        rule("ZGET_MANAGEEXPENSE_SRV/ManageExpenseSet", c -> {
            List<Row> owners = team(c.user);
            if (c.flag("Team")) {
                owners.remove(c.user);
            } else {
                owners = list(c.user);
            }
            Set<String> who = names(owners);
            String status = c.flag("Pending") ? "P" : c.flag("Approved") ? "A" : c.flag("Rejected") ? "R" : "";
            List<Row> out = new ArrayList<>();
            for (Row e : rows("expenses")) {
                if (in(who, e.s("CreatedBy")) && (status.isEmpty() || e.s("Rstat").equals(status))) {
                    out.add(expenseRow(e).with("Team", c.p("Team")));
                }
            }
            return out;
        }).params("Team", "Pending", "Approved", "Rejected", "All");
        rule("ZGET_EXPENSEUPDATE_SRV/UpdateExpenseSet", table("expenses")).put(c -> {
            Row b = body(c);
            Row u = user(c.p("IUname").isEmpty() ? b.s("IUname") : c.p("IUname"));
            Dt from = c.pd("Fromdate");
            Dt to = c.pd("Todate");
            String status = b.s("Status").toUpperCase();
            if (u == null || !status.matches("[APR]")) {
                throw new Fault(400, u == null ? "User " + c.p("IUname") + " does not exist" : "Status must be A, R or P");
            }
            int n = 0;
            for (Row e : rows("expenses")) {
                if (same(canon(e.s("CreatedBy")), u.s("authName")) && between(e.dt("Vdate"), from, to)) {
                    e.with("Stats", status).with("Rstat", status).with("Aprid", c.user.s("authName")).with("Chnam", c.user.s("authName"))
                            .with("Chdat", Dt.today(0));
                    n++;
                }
            }
            if (n == 0) {
                throw new Fault(404, "No expenses of " + u.s("authName") + " in that period");
            }
            return noContent();
        });
    }

    private Row expenseRow(Row e) {
        Row r = e.copy();
        r.put("Fromdate", e.get("FromDate"));
        r.put("Todate", e.get("ToDate"));
        return r;
    }

    /** (7) Customer screens: master data, communications, offtake, complaints, balance. */
    private void defineCustomer() {
        rule("ZMOB_CUST_MASTER_SRV/ZMOB_CUST_MASTERSet", view("customers", k -> {
            Row of = office(k.s("Vkbur"));
            Row st = null;
            for (Row s : rows("states")) {
                if (s.s("Bland").equals(k.s("Regio"))) {
                    st = s;
                }
            }
            Row dv = find("divisions", "DIVISION", k.s("Spart"));
            return new Row().with("Kunnr", k.s("Kunnr")).with("Name1", k.s("Name1")).with("Stras", k.s("Stras")).with("Ort01", k.s("Ort01"))
                    .with("Pstlz", k.s("Pstlz")).with("Buzei20", st == null ? "" : st.s("Bezei")).with("SmtpAddr", k.s("SmtpAddr"))
                    .with("Telf1", k.s("Telf1")).with("TelNumber", k.s("Telf2").isEmpty() ? k.s("Telf1") : k.s("Telf2"))
                    .with("J1ipanno", k.s("Pan")).with("J1ilstno", k.s("Tin")).with("J1icstno", k.s("Cst")).with("Stcd3", k.s("Stcd3"))
                    .with("Lat", k.s("Lat")).with("Long", k.s("Long")).with("KDGRP_T", categoryText(k.s("Kdgrp"))).with("KVGR3_T", k.s("Kvgr3"))
                    .with("Vtext", of.s("Description")).with("Vtext1", dv == null ? "" : dv.s("Dtext")).with("Vtext2", "Domestic")
                    .with("IUsrid", k.s("owner"));
        })).alias("IKunnr", "Kunnr").params("IUsrid", "IHead");
        rule("ZMOB_COM_SRV/custcomSet", c -> {
            List<Row> out = new ArrayList<>();
            for (Row m : rows("communications")) {
                out.add(comRow(m.s("Kunnr"), m.get("CalDate"), m.s("Remarks")));
            }
            for (Row v : rows("visits")) {
                if (!v.s("Remarks").isEmpty()) {
                    out.add(comRow(v.s("Kunnr"), v.get("CalDate"), v.s("Remarks")));
                }
            }
            out.sort((a, b) -> Long.compare(b.dt("CalDate").ms, a.dt("CalDate").ms));
            return out;
        }).alias("IKunnr", "Kunnr");
        rule("ZMOB_CUST_OFFTAKE_1_NEW_SRV/offtake_1_newSet", c -> {
            Row k = cust(c.p("ISoldToParty"));
            if (k == null) {
                return list();
            }
            List<Row> out = new ArrayList<>();
            Dt at = c.pd("Date") == null ? Dt.today(0) : c.pd("Date");
            for (Row g : offtake(where(rows("sales"), s -> same(s.s("Kunnr"), k.s("Kunnr"))), at, s -> s.s("Matkl"))) {
                out.add(g.with("Kunnr", k.s("Kunnr")).with("Name1", k.s("Name1")).with("Soffc", k.s("Vkbur")).with("IKunnr", k.s("Kunnr")));
            }
            return out;
        }).params("Date", "IUsrid", "Level", "ISoldToParty", "SoldToParty");
        rule("ZMOB_COMPLAINT_LIST_SRV/complaint_listSet", view("complaints", q -> {
            Row k = cust(q.s("Kunnr"));
            return new Row().with("Qmnum", q.s("Qmnum")).with("Kunnr", q.s("Kunnr")).with("CNAMT", k == null ? "" : k.s("Name1"))
                    .with("Erdat", q.get("Erdat")).with("Qmtxt", q.s("Qmtxt")).with("Status", q.s("Status")).with("Qinspector", q.s("Qinspector"))
                    .with("Qhead", q.s("Qhead")).with("Vkbur", q.s("Vkbur"))
                    .with("VisitDate", q.dt("VisitDate") == null ? "" : q.dt("VisitDate").iso().substring(0, 10).replace("-", ""));
        })).alias("IKunnr", "Kunnr").alias("IDateLow", ">=Erdat").alias("IDateHigh", "<=Erdat");
        rule("ZMOB_COMPLAINT_SUMMARY_SRV_01/complaint_summarySet", c -> {
            List<Row> out = new ArrayList<>();
            for (Row q : rows("complaints")) {
                for (Row l : q.list("lines")) {
                    out.add(l.copy().with("NotifNo", q.s("Qmnum")));
                }
            }
            return out;
        }).alias("INotifNo", "NotifNo");
        rule("ZMOB_CUST_BAL_SRV/ZMOB_CUST_BALSet", c -> {
            List<Row> out = new ArrayList<>();
            Dt lo = c.pd("IBudatLow");
            Dt hi = c.pd("IBudatHigh");
            for (Row k : rows("customers")) {
                double open = balance(k.s("Kunnr"), lo == null ? null : lo.plusDays(-1));
                double close = balance(k.s("Kunnr"), hi);
                out.add(new Row().with("Kunnr", k.s("Kunnr")).with("Name1", k.s("Name1")).with("Open", money(open)).with("ClosingBal", money(close))
                        .with("Sec", money(k.d("security"))).with("AvalBal", money(k.d("creditLimit") - close)).with("IUsrid", k.s("owner")));
            }
            return out;
        }).alias("IKunnr", "Kunnr").params("IBudatLow", "IBudatHigh", "IKkber", "IUsrid");
    }

    private Row comRow(String kunnr, Object date, String remarks) {
        Row k = cust(kunnr);
        return new Row().with("EKunnr", kunnr).with("Kunnr", kunnr).with("Name1", k == null ? "" : k.s("Name1")).with("Remarks", remarks)
                .with("CalDate", date).with("IKunnr", kunnr);
    }

    /** Offtake (tonnes) per group: this month, this fiscal year to date, last year to the same day, this and last quarter. */
    private List<Row> offtake(List<Row> sales, Dt at, Function<Row, String> key) {
        Calendar c = at.cal();
        int fy = c.get(Calendar.MONTH) >= Calendar.APRIL ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
        Dt monthStart = day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        Dt fyStart = day(fy, Calendar.APRIL, 1);
        int qm = (c.get(Calendar.MONTH) / 3) * 3;
        Dt qStart = day(c.get(Calendar.YEAR), qm, 1);
        Dt lastQStart = day(c.get(Calendar.YEAR), qm - 3, 1);
        Dt lastYearStart = day(fy - 1, Calendar.APRIL, 1);
        Dt lastYearAt = day(c.get(Calendar.YEAR) - 1, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        List<Row> out = new ArrayList<>();
        for (Map.Entry<String, List<Row>> g : group(sales, key, true).entrySet()) {
            List<Row> l = g.getValue();
            out.add(new Row().with("MatGrp", g.getKey())
                    .with("CurrMonth", ton(sum(where(l, s -> between(s.dt("Fkdat"), monthStart, at)), "Ntgew")))
                    .with("CurrYear", ton(sum(where(l, s -> between(s.dt("Fkdat"), fyStart, at)), "Ntgew")))
                    .with("LastYear", ton(sum(where(l, s -> between(s.dt("Fkdat"), lastYearStart, lastYearAt)), "Ntgew")))
                    .with("CurrQuarter", ton(sum(where(l, s -> between(s.dt("Fkdat"), qStart, at)), "Ntgew")))
                    .with("LastQuarter", ton(sum(where(l, s -> between(s.dt("Fkdat"), lastQStart, qStart.plusDays(-1))), "Ntgew"))));
        }
        return out;
    }

    private static Dt day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return new Dt(c.getTimeInMillis());
    }

    /** (8) Reports and dashboard, derived by grouping the invoice lines, collections, plans and visits. */
    private void defineReports() {
        rule("ZMOB_ZCUST_STMNT_SRV/ZMOB_ZCUST_STMNTSet", c -> {
            Row k = cust(c.p("IKunnr"));
            if (k == null) {
                return list();
            }
            Dt lo = c.pd("IBudatLow");
            Dt hi = c.pd("IBudatHigh");
            double opening = balance(k.s("Kunnr"), lo == null ? null : lo.plusDays(-1));
            double closing = balance(k.s("Kunnr"), hi);
            Row st = find("states", "Bland", k.s("Regio"));
            double run = opening;
            List<Row> out = new ArrayList<>();
            for (Row e : ledger(k.s("Kunnr"))) {
                if (between(e.dt("PostDate"), lo, hi)) {
                    run += e.d("Debit") - e.d("Credit");
                    out.add(e.with("Debit", money(e.d("Debit"))).with("Credit", money(e.d("Credit"))).with("RunningBal", money(run))
                            .with("DrCr", e.d("Debit") > 0 ? "DR" : "CR"));
                }
            }
            for (Row r : out) {
                r.with("IKunnr", k.s("Kunnr")).with("EKunnr", k.s("Kunnr")).with("EName1", k.s("Name1")).with("EOpeningBal", money(opening))
                        .with("EClosingBal", money(closing)).with("ESec", money(k.d("security"))).with("EPstlz", k.s("Pstlz"))
                        .with("EOrt01", k.s("Ort01")).with("EState", st == null ? "" : st.s("Bezei"));
            }
            return out;
        }).params("IKunnr", "IBudatLow", "IBudatHigh");
        rule("ZMOB_CUST_STATEMENT_SRV/CustomerStmtSet", c -> mail(c, "statement", cust(c.p("IKunnr")) != null, "EKunnr", c.p("IKunnr")))
                .params("IKunnr", "IBudatHigh", "IBudatLow");
        rule("ZMOB_INVOICE_SRV/zmob_invoiceSet", view("invoices", i -> {
            Row k = cust(i.s("Kunnr"));
            Row sp = cust(i.s("ShipTo"));
            return new Row().with("Vbeln", i.s("Vbeln")).with("Fkdat", i.get("Fkdat")).with("Kunnr", i.s("Kunnr")).with("Kunrg", i.s("Kunnr"))
                    .with("Name1", k == null ? "" : k.s("Name1")).with("SpKunnr", i.s("ShipTo")).with("SpName1", sp == null ? "" : sp.s("Name1"))
                    .with("Netwr", i.s("Netwr")).with("Mwsbk", i.s("Mwsbk")).with("Amt", i.s("Amt"));
        })).alias("IKunnr", "Kunnr").alias("IBudatLow", ">=Fkdat").alias("IBudatHigh", "<=Fkdat");
        rule("ZMOB_CUST_INVOICE_NEW_SRV/CustInvoiceSet", c -> mail(c, "invoice", find("invoices", "Vbeln", c.p("IInvno")) != null, "EInvno", c.p("IInvno")))
                .key("IInvno");
        rule("ZMOB_INV_DETAILS_SRV/ZMOB_INV_DETAILSSet", c -> {
            List<Row> out = new ArrayList<>();
            for (Row i : rows("invoices")) {
                Row k = cust(i.s("Kunnr"));
                Row sp = cust(i.s("ShipTo"));
                for (Row l : i.list("lines")) {
                    out.add(new Row().with("Vbeln", i.s("Vbeln")).with("Fkdat", i.get("Fkdat")).with("Mandt", "100").with("Werks", i.s("Werks"))
                            .with("Kunrg", i.s("Kunnr")).with("Name1", k == null ? "" : k.s("Name1")).with("SpKunnr", i.s("ShipTo"))
                            .with("SpName", sp == null ? "" : sp.s("Name1")).with("Matnr", l.s("Matnr")).with("Maktx", l.s("Maktx"))
                            .with("Fkimg", l.s("Fkimg")).with("Ntgew", l.s("Ntgew")).with("Netwr", l.s("Netwr")).with("IKunnr", i.s("Kunnr")));
                }
            }
            return out;
        }).alias("IVbeln", "Vbeln");
        rule("ZMOB_RPSD_SRV/ZMOB_RPSDSet", c -> {
            Set<String> offices = offices(userOr(c.p("I_USRID"), c.user));
            List<Row> out = new ArrayList<>();
            for (Row p : rows("prices")) {
                if (offices.contains(p.s("Vkbur"))) {
                    out.add(new Row().with("VKBUR", p.s("Vkbur")).with("MATKL", p.s("Matkl")).with("WGBEZ", groupText(p.s("Matkl"))).with("KBETR", p.s("Kbetr")));
                }
            }
            return out;
        }).params("I_USRID");
        rule("ZMOB_OFFTAKE_NEW_SRV/OffTake_SummarySet", this::offtakeSummary)
                .params("IUsrid", "Level", "Date", "Monthfrom", "MonthTo", "Fyear", "FROMDATE", "TODATE", "SOLD_PARTY", "SHIP_PARTY", "CUSTOFFTAKE1");
        rule("ZMOB_OFFTAKE_NEW_SRV/OfftakeSet", c -> {
            Dt at = c.pd("Date") == null ? Dt.today(0) : c.pd("Date");
            Set<String> offices = offices(userOr(c.p("IUsrid"), c.user));
            List<Row> mine = where(rows("sales"), s -> offices.contains(s.s("Vkbur")) && (c.p("Soffc").isEmpty() || same(s.s("Vkbur"), c.p("Soffc"))));
            List<Row> out = new ArrayList<>();
            for (Map.Entry<String, List<Row>> byCustomer : group(mine, s -> s.s("Kunnr"), true).entrySet()) {
                Row k = cust(byCustomer.getKey());
                for (Row g : offtake(byCustomer.getValue(), at, s -> s.s("Matkl"))) {
                    out.add(g.with("Kunnr", byCustomer.getKey()).with("Name1", k == null ? "" : k.s("Name1")).with("Soffc", k == null ? "" : k.s("Vkbur")));
                }
            }
            return out;
        }).params("Date", "Soffc", "IUsrid", "Level");
        rule("ZGET_TDS_EDS_SRV/GET_TDS_EDSSet", this::edsTds).params("I_USRID", "SPART", "ZONE1", "VKBUR", "STATE", "MT_GRP", "FROMDATE", "TODATE",
                "INDIVIDUAL_CONSOLIDATE", "DETAIL_SUMMARY", "TDS_EDS");
        rule("ZCUSTOFFTAKE2_NEW_SRV/zcustofftake2SET", this::salesTrend).params("I_USRID", "SPART", "MT_GRP", "MONTH", "YEAR", "AREA", "AREA_TYPE", "DAILY_COM");
        rule("ZPRICE_TREND_CHART_SRV/PRICE_TRENDSet", this::priceTrend).params("DATE", "MAT_GRP", "ZONE", "STATE", "SOFFC", "DIVISION", "MONTHLY", "WEEKLY");
        rule("ZPP_COLLECTION_SRV/COLLECTIONSet", c -> {
            Dt at = c.pd("I_DATE") == null ? Dt.today(0) : c.pd("I_DATE");
            Calendar cal = at.cal();
            List<Row> out = new ArrayList<>();
            String label = c.p("I_SALE_OFF").isEmpty() ? (c.p("I_ZONE").isEmpty() ? "ALL" : c.p("I_ZONE")) : c.p("I_SALE_OFF");
            for (int d = 1; d <= cal.get(Calendar.DAY_OF_MONTH); d++) {
                Dt day = day(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), d);
                double amount = 0;
                for (Row p : rows("collections")) {
                    Row of = office(p.s("Vkbur"));
                    if (p.dt("Date").compareTo(day) == 0 && inArea(of, c.p("I_ZONE"), c.p("I_STATE"), c.p("I_SALE_OFF"))
                            && (c.p("I_BU").isEmpty() || of.list("divisions").contains(c.p("I_BU")))) {
                        amount += p.d("Amount");
                    }
                }
                out.add(new Row().with("I_SALE_OFF", label).with("BillDate", day).with("DMBTR", money(amount)));
            }
            return out;
        }).params("I_DATE", "I_ZONE", "I_STATE", "I_SALE_OFF", "I_BU");
        rule("ZCUST_CATEGORY_SRV/ZCUST_CATEGORY", table("customerCategories"));
        rule("ZMOB_PENDING_SO_DETAIL_SRV/PENDING_SOSet", c -> {
            Set<String> team = names(team(userOr(c.p("USERID"), c.user)));
            List<Row> out = new ArrayList<>();
            for (Row o : rows("orders")) {
                Row of = office(o.s("SalesOff"));
                if (!in(team, o.s("CreatedBy")) || o.s("Status").equals("R") || !between(o.dt("Erdat"), c.pd("FROMDATE"), c.pd("TODATE"))
                        || !(c.p("DIVISION").isEmpty() || same(o.s("Division"), c.p("DIVISION"))) || !inArea(of, c.p("ZONE"), "", "")) {
                    continue;
                }
                Row sold = cust(o.s("SoldTo"));
                Row ship = cust(o.s("ShipTo"));
                for (Row i : o.list("SalesOrderItems")) {
                    if (!i.s("Closed").isEmpty() || !(c.p("PLANT_DEPOT").isEmpty() || same(i.s("Plant"), c.p("PLANT_DEPOT")))) {
                        continue;
                    }
                    Row m = material(i.s("Material"));
                    Row plant = find("plants", "Werks", i.s("Plant"));
                    out.add(new Row().with("SALES_ORD_NO", o.s("Salesdocument")).with("SALES_ORD_DT", o.get("Erdat")).with("SALES_DOC_TYP", o.s("DocType"))
                            .with("SALES_OFFC", o.s("SalesOff")).with("ZONE1", of.s("zone")).with("CUSTOMER", o.s("SoldTo"))
                            .with("CUST_NAME", sold == null ? "" : sold.s("Name1")).with("CUST_CITY", sold == null ? "" : sold.s("Ort01"))
                            .with("SHIP_TO_PARTY", o.s("ShipTo")).with("SHIP_PARTY_NAME", ship == null ? "" : ship.s("Name1"))
                            .with("SHP_PARTY_CITY", ship == null ? "" : ship.s("Ort01")).with("MATERIAL_NO", i.s("Material"))
                            .with("MATERIAL_DESC", m == null ? "" : m.s("Maktx")).with("SALES_ORD_QTY", i.s("TargetQty"))
                            .with("SALES_ORD_QTY_TON", ton(itemTonnes(i))).with("BILL_QTY", "0").with("BILL_QTY_TON", "0.000")
                            .with("PND_ORD_QTY", i.s("TargetQty")).with("PND_ORD_QTY_TON", ton(itemTonnes(i))).with("PLANT", i.s("Plant"))
                            .with("P_NAME", plant == null ? "" : plant.s("Name1")).with("APPROVAL_DT", o.s("Status").equals("A") ? o.get("Erdat") : null)
                            .with("DELIVERY_BLOCK", plant == null ? "" : plant.s("kind")));
                }
            }
            return out;
        }).params("DIVISION", "ZONE", "USERID", "LEVEL", "PLANT_DEPOT", "FROMDATE", "TODATE");
        rule("ZMOB_DEVIATION_SRV/DeviationSet", c -> {
            List<Row> out = new ArrayList<>();
            for (Row p : plans(team(c.user), c)) {
                Row k = cust(p.s("Customer").isEmpty() ? p.s("AdhCust") : p.s("Customer"));
                Dt day = p.dt("VisitDate");
                if (k == null || day == null || day.compareTo(Dt.today(0)) >= 0 || !p.s("ApprStatus").equals("A")) {
                    continue;
                }
                Row visit = find("visits", "PlanId", p.s("Bpid"));
                String dev = visit == null ? "Not visited" : visit.dt("CalDate") != null && visit.dt("CalDate").compareTo(day) != 0 ? "Visited on another day" : "";
                if (!dev.isEmpty()) {
                    Row owner = user(p.s("CreatedBy"));
                    out.add(new Row().with("CustomerCode", k.s("Kunnr")).with("CustomerName", k.s("Name1")).with("City", k.s("Ort01"))
                            .with("DeviationFromActual", dev).with("FreeText", "Planned for " + day.iso().substring(0, 10)).with("SalesOffc", k.s("Vkbur"))
                            .with("IUsrid", p.s("CreatedBy")).with("SalesPerson", owner == null ? "" : owner.s("name1") + " " + owner.s("name2")).with("Idate", day));
                }
            }
            return out;
        });
        rule("ZMOB_CUST_ACTIVITY_SRV/ZMOB_CUST_ACTIVITYSet", c -> {
            int month = (int) OData.num(c.p("IMonth"));
            int year = (int) OData.num(c.p("IYear"));
            List<Row> out = new ArrayList<>();
            for (Row u : team(c.user)) {
                List<Row> mine = where(plans(list(u), c), p -> p.d("Acitivity") != 0 && p.dt("VisitDate") != null && inMonth(p.dt("VisitDate"), month, year));
                if (!mine.isEmpty() || u == c.user) {
                    out.add(new Row().with("Month", c.p("IMonth")).with("Planned", Integer.toString(mine.size()))
                            .with("Actual", Integer.toString(where(mine, p -> p.s("Vstatus").equals("D")).size()))
                            .with("Sperson", u.s("authName")).with("Name", u.s("name1") + " " + u.s("name2")));
                }
            }
            return out;
        }).params("IMonth", "IYear");
        Source visitsReport = c -> customerVisits(c);
        rule("ZMOB_CUST_VISIT_SRV/ZMOB_cust_visitSet", c -> c.p("FROMDATE").isEmpty() ? customerVisits(c) : visitMonitor(c)).params("IQuat", "IUsrid", "IYear", "IKunnr", "FROMDATE", "TODATE");
        rule("ZMOB_CUST_VISIT_SRV/ZMOB_CUST_TFINALSet", visitsReport).params("IQuat", "IUsrid", "IYear");
        rule("ZMOB_KPI_SRV/KPISet", this::kpi).params("FsYear", "MonthFrom", "MonthTo", "Usrid", "Division", "MaterialDivision", "Loc", "Prd", "MatGrp",
                "Zone", "State", "Soffc", "Flag");
        rule("ZMOB_NEARBYCUST_SRV/nearbycustSet", c -> {
            double lat = OData.num(c.p("ILatitude"));
            double lng = OData.num(c.p("ILongitude"));
            List<Row> out = new ArrayList<>();
            for (Row k : rows("customers")) {
                double km = km(lat, lng, k.d("Lat"), k.d("Long"));
                if (km <= 25) {
                    out.add(new Row().with("Kunnr", k.s("Kunnr")).with("Name1", k.s("Name1")).with("Ort01", k.s("Ort01")).with("Stras", k.s("Stras"))
                            .with("Telf2", k.s("Telf2").isEmpty() ? k.s("Telf1") : k.s("Telf2")).with("Ktokd", k.s("Ktokd"))
                            .with("Latitude", k.s("Lat")).with("Longitude", k.s("Long")).with("Distance", OData.fmt(km, 2)));
                }
            }
            out.sort(Comparator.comparingDouble(r -> r.d("Distance")));
            return out;
        }).params("ILatitude", "ILongitude");
        rule("ZMOB_SALESTEAM_SRV/salesteamSet", c -> {
            Row u = userOr(c.p("IUsrid"), c.user);
            List<Row> out = new ArrayList<>();
            if (c.flag("ROUTE")) {
                Dt day = c.pd("DATE") == null ? Dt.today(0) : c.pd("DATE");
                for (Row l : rows("locations")) {
                    if (same(canon(l.s("user")), u.s("authName")) && l.dt("Date") != null && l.dt("Date").compareTo(day) == 0) {
                        out.add(member(u).with("Date", l.get("Date")).with("Time", l.s("Time")).with("Latitude", l.s("Latitude"))
                                .with("Longitude", l.s("Longitude")).with("LastDate", l.get("Date")).with("LastTime", l.s("Time")));
                    }
                }
                out.sort(Comparator.comparing(r -> r.s("Time")));
                return out;
            }
            for (Row x : rows("users")) {
                if (x.s("manager").equalsIgnoreCase(u.s("authName"))) {
                    Row last = null;
                    for (Row l : rows("locations")) {
                        if (same(canon(l.s("user")), x.s("authName")) && (last == null || l.dt("Date").ms > last.dt("Date").ms
                                || (l.dt("Date").ms == last.dt("Date").ms && l.s("Time").compareTo(last.s("Time")) > 0))) {
                            last = l;
                        }
                    }
                    Row m = member(x);
                    if (last != null) {
                        m.with("Date", last.get("Date")).with("Time", last.s("Time")).with("Latitude", last.s("Latitude")).with("Longitude", last.s("Longitude"))
                                .with("LastDate", last.get("Date")).with("LastTime", last.s("Time"));
                    }
                    out.add(m);
                }
            }
            return out;
        }).params("IUsrid", "DATE", "ROUTE");
    }

    private Row member(Row u) {
        return new Row().with("IUsrid", u.s("authName")).with("Userid", u.s("userId")).with("Name", u.s("name1") + " " + u.s("name2"))
                .with("Role", u.s("level")).with("Area", u.s("area").isEmpty() ? u.s("location") : u.s("area"))
                .with("Date", null).with("Time", "").with("Latitude", "").with("Longitude", "").with("LastDate", null).with("LastTime", "");
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** An e-mail request (statement, invoice copy): recorded, answered with the entity when the document exists. */
    private List<Row> mail(Call c, String what, boolean exists, String field, String value) {
        if (!exists) {
            return list();
        }
        Row r = new Row();
        for (Map.Entry<String, Object> k : c.keys.entrySet()) {
            r.put(k.getKey(), k.getValue());
        }
        r.put(field, value);
        rows("mails").add(r.copy().with("What", what).with("To", c.user.s("authName")).with("On", new Dt(System.currentTimeMillis())));
        return list(r);
    }

    private boolean inArea(Row office, String zone, String state, String soffc) {
        return (zone.isEmpty() || office.s("zone").equalsIgnoreCase(zone)) && (state.isEmpty() || same(office.s("state"), state)
                || office.s("area").equalsIgnoreCase(state)) && (soffc.isEmpty() || same(office.s("Soffc"), soffc));
    }

    private static boolean inMonth(Dt d, int month, int year) {
        Calendar c = d.cal();
        return c.get(Calendar.MONTH) + 1 == month && (year == 0 || c.get(Calendar.YEAR) == year);
    }

    /** Offtake summary: per ship-to and month for a sold-to ("CUSTOFFTAKE1 eq 'Z'"), else per office and group. */
    private List<Row> offtakeSummary(Call c) {
        List<Row> out = new ArrayList<>();
        if (!c.p("CUSTOFFTAKE1").isEmpty() || !c.p("SOLD_PARTY").isEmpty()) {
            Dt lo = c.pd("FROMDATE");
            Dt hi = c.pd("TODATE");
            List<Row> sales = where(rows("sales"), s -> (c.p("SOLD_PARTY").isEmpty() || same(s.s("Kunnr"), c.p("SOLD_PARTY")))
                    && (c.p("SHIP_PARTY").isEmpty() || same(s.s("ShipTo"), c.p("SHIP_PARTY"))) && between(s.dt("Fkdat"), lo, hi));
            Map<String, List<Row>> groups = group(sales, s -> {
                Calendar k = s.dt("Fkdat").cal();
                return s.s("ShipTo") + "|" + k.get(Calendar.YEAR) + "|" + String.format("%03d", k.get(Calendar.MONTH) + 1);
            }, true);
            for (Map.Entry<String, List<Row>> g : groups.entrySet()) {
                String[] k = g.getKey().split("\\|");
                Row ship = cust(k[0]);
                out.add(new Row().with("SHPPARTY", k[0]).with("SHPNAME", ship == null ? "" : ship.s("Name1")).with("Year", k[1]).with("Month", k[2])
                        .with("Quantity", ton(sum(g.getValue(), "Ntgew"))).with("Value", money(sum(g.getValue(), "Netwr")))
                        .with("Customer", c.p("SOLD_PARTY")).with("Fyear", c.p("Fyear")));
            }
            return out;
        }
        Dt at = c.pd("Date") == null ? Dt.today(0) : c.pd("Date");
        Set<String> offices = offices(userOr(c.p("IUsrid"), c.user));
        List<Row> mine = where(rows("sales"), s -> offices.contains(s.s("Vkbur")));
        for (Map.Entry<String, List<Row>> byOffice : group(mine, s -> s.s("Vkbur"), true).entrySet()) {
            for (Row g : offtake(byOffice.getValue(), at, s -> s.s("Matkl"))) {
                out.add(g.with("Soffc", byOffice.getKey()).with("Level", c.p("Level")));
            }
        }
        return out;
    }

    /** Sales rows inside the report's area and product filters (the user's offices first). */
    private List<Row> scoped(Call c, String user, String division, String zone, String state, String soffc, String matgrp) {
        Set<String> offices = offices(userOr(user, c.user));
        return where(rows("sales"), s -> offices.contains(s.s("Vkbur")) && inArea(office(s.s("Vkbur")), zone, state, soffc)
                && (division.isEmpty() || same(s.s("Spart"), division)) && isGroup(s.s("Matkl"), matgrp));
    }

    /** EDS vs TDS: dealers billed (EDS) against dealers on roll (TDS), as a summary or per dealer. */
    private List<Row> edsTds(Call c) {
        Set<String> offices = offices(userOr(c.p("I_USRID"), c.user));
        List<Row> roll = where(rows("customers"), k -> k.s("Ktokd").equals("CDOM") && !Boolean.TRUE.equals(k.get("adhoc")) && offices.contains(k.s("Vkbur"))
                && inArea(office(k.s("Vkbur")), c.p("ZONE1"), c.p("STATE"), c.p("VKBUR")));
        List<Row> sales = scoped(c, c.p("I_USRID"), c.p("SPART"), c.p("ZONE1"), c.p("STATE"), c.p("VKBUR"), c.p("MT_GRP"));
        Dt hi = c.pd("TODATE") == null ? Dt.today(0) : c.pd("TODATE");
        Dt lo = c.pd("FROMDATE") == null ? day(hi.cal().get(Calendar.YEAR) - 1, hi.cal().get(Calendar.MONTH), 1) : c.pd("FROMDATE");
        String mode = c.p("INDIVIDUAL_CONSOLIDATE").toUpperCase();
        List<Row> out = new ArrayList<>();
        // The summary: TDS first, then one EDS row per month (quarter for Q, running for C), 12 months up to TODATE;
        // months yet to come have no row.
        Calendar end = hi.cal();
        Dt first = c.p("DETAIL_SUMMARY").equalsIgnoreCase("D") ? day(end.get(Calendar.YEAR), end.get(Calendar.MONTH) - 11, 1) : lo;
        out.add(edsRow("TDS", null, roll.size(), sum(where(sales, s -> between(s.dt("Fkdat"), first, hi)), "Ntgew")));
        Calendar m = first.cal();
        m.set(Calendar.DAY_OF_MONTH, 1);
        Dt cumulativeFrom = new Dt(m.getTimeInMillis());
        while (new Dt(m.getTimeInMillis()).compareTo(hi) <= 0 && new Dt(m.getTimeInMillis()).compareTo(Dt.today(0)) <= 0) {
            Dt from = new Dt(m.getTimeInMillis());
            m.add(Calendar.MONTH, mode.equals("Q") ? 3 : 1);
            Dt to = new Dt(m.getTimeInMillis()).plusDays(-1);
            Dt start = mode.equals("C") ? cumulativeFrom : from;
            List<Row> billed = where(sales, s -> between(s.dt("Fkdat"), start, to));
            Set<String> dealers = new LinkedHashSet<>();
            for (Row s : billed) {
                for (Row k : roll) {
                    if (same(k.s("Kunnr"), s.s("Kunnr"))) {
                        dealers.add(k.s("Kunnr"));
                    }
                }
            }
            out.add(edsRow(new java.text.SimpleDateFormat("MMM-yy").format(new java.util.Date(from.ms)), from, dealers.size(), sum(billed, "Ntgew")));
        }
        if (!c.p("DETAIL_SUMMARY").equalsIgnoreCase("D")) {
            return out;
        }
        // Detail: the app skips the first 13 rows, so the 13 summary rows come first, then one row per dealer.
        while (out.size() > 13) {
            out.remove(out.size() - 1);
        }
        while (out.size() < 13) {
            out.add(edsRow("", null, 0, 0));
        }
        boolean effective = c.p("TDS_EDS").equalsIgnoreCase("E");
        for (Row k : roll) {
            double qty = sum(where(sales, s -> same(s.s("Kunnr"), k.s("Kunnr")) && between(s.dt("Fkdat"), lo, hi)), "Ntgew");
            if (!effective || qty > 0) {
                Row of = office(k.s("Vkbur"));
                out.add(new Row().with("SHPPARTY", k.s("Kunnr")).with("CUSTNAME", k.s("Name1")).with("Quantity", ton(qty)).with("Shpsoffc", k.s("Vkbur"))
                        .with("Zone", of.s("zone")).with("Area", of.s("area")).with("MAT_GRP", c.p("MT_GRP")).with("BillDate", lo));
            }
        }
        return out;
    }

    private static Row edsRow(String label, Dt date, int dealers, double qty) {
        return new Row().with("MAT_GRP", label).with("CUSTNAME", Integer.toString(dealers)).with("Quantity", ton(qty)).with("BillDate", date)
                .with("SHPPARTY", "").with("Shpsoffc", "").with("Zone", "").with("Area", "");
    }

    /** Sales trend: one row per month (the chosen one and the same month a year before), tonnes per day DY1..DY31. */
    private List<Row> salesTrend(Call c) {
        String type = c.p("AREA_TYPE").toUpperCase();
        String area = c.p("AREA");
        List<Row> sales = where(scoped(c, c.p("I_USRID"), c.p("SPART"), "", "", "", c.p("MT_GRP")), s -> type.isEmpty() || area.isEmpty()
                || (type.equals("P") || type.equals("D") ? same(s.s("Werks"), area) : type.equals("Z") ? s.s("Zone").equalsIgnoreCase(area)
                : type.equals("R") ? same(s.s("State"), area) || s.s("Area").equalsIgnoreCase(area) : same(s.s("Vkbur"), area)));
        Calendar now = Calendar.getInstance();
        int month = c.p("MONTH").isEmpty() ? now.get(Calendar.MONTH) + 1 : (int) OData.num(c.p("MONTH"));
        int year = c.p("YEAR").isEmpty() ? now.get(Calendar.YEAR) : (int) OData.num(c.p("YEAR"));
        boolean cumulative = c.p("DAILY_COM").equalsIgnoreCase("C");
        List<Row> out = new ArrayList<>();
        for (int y : new int[]{year - 1, year}) {
            Row r = new Row().with("MONTH_YR", String.format("%02d.%d", month, y));
            double run = 0;
            for (int d = 1; d <= 31; d++) {
                int dd = d;
                double q = sum(where(sales, s -> inMonth(s.dt("Fkdat"), month, y) && s.dt("Fkdat").cal().get(Calendar.DAY_OF_MONTH) == dd), "Ntgew");
                run = cumulative ? run + q : q;
                r.put("DY" + d, ton(run));
            }
            out.add(r);
        }
        return out;
    }

    /** Price trend: realised rate per tonne per group, the 13 months up to DATE (MONTHLY) or the 5 weeks of its month. */
    private List<Row> priceTrend(Call c) {
        String division = c.p("DIVISION");
        List<Row> sales = where(rows("sales"), s -> inArea(office(s.s("Vkbur")), c.p("ZONE"), c.p("STATE"), c.p("SOFFC"))
                && (division.isEmpty() || same(s.s("Spart"), division)) && isGroup(s.s("Matkl"), c.p("MAT_GRP")));
        Dt at = c.pd("DATE") == null ? Dt.today(0) : c.pd("DATE");
        boolean monthly = !c.flag("WEEKLY");
        List<Row> out = new ArrayList<>();
        for (Map.Entry<String, List<Row>> g : group(sales, s -> s.s("Matkl"), true).entrySet()) {
            Row r = new Row().with("MAT_GRP", g.getKey()).with("MAT_GRP_TEXT", groupText(g.getKey()));
            Calendar cal = at.cal();
            for (int i = 1; i <= (monthly ? 13 : 5); i++) {
                Dt from;
                Dt to;
                if (monthly) {
                    from = day(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 13 + i, 1);
                    to = day(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 12 + i, 1).plusDays(-1);
                } else {
                    from = day(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1 + (i - 1) * 7);
                    to = i == 5 ? day(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, 1).plusDays(-1) : from.plusDays(6);
                }
                List<Row> l = where(g.getValue(), s -> between(s.dt("Fkdat"), from, to));
                double tonnes = sum(l, "Ntgew");
                r.put((monthly ? "MNTH" : "WEEK") + i, money(tonnes == 0 ? 0 : sum(l, "Netwr") / tonnes));
            }
            out.add(r);
        }
        return out;
    }

    /** Customer visits: planned and done visits (and tonnes sold) per customer and month of a quarter. */
    private List<Row> customerVisits(Call c) {
        Row u = userOr(c.p("IUsrid"), c.user);
        int q = Math.max(1, (int) OData.num(c.p("IQuat").replaceAll("\\D", "")));
        int year = c.p("IYear").isEmpty() ? Calendar.getInstance().get(Calendar.YEAR) : (int) OData.num(c.p("IYear"));
        List<Row> out = new ArrayList<>();
        List<Row> mine = plans(team(u), c);
        for (int month = (q - 1) * 3 + 1; month <= q * 3; month++) {
            int mm = month;
            List<Row> inMonth = where(mine, p -> p.dt("VisitDate") != null && inMonth(p.dt("VisitDate"), mm, year)
                    && !(p.s("Customer").isEmpty() && p.s("AdhCust").isEmpty()));
            if (c.set.toUpperCase().endsWith("TFINALSET")) {
                // Above the representatives: one row per direct report and month, over that report's team.
                for (Row m : where(rows("users"), x -> x.s("manager").equalsIgnoreCase(u.s("authName")))) {
                    Set<String> who = names(team(m));
                    List<Row> theirs = where(inMonth, p -> in(who, p.s("CreatedBy")));
                    Set<String> custs = new LinkedHashSet<>();
                    theirs.forEach(p -> custs.add(p.s("Customer").isEmpty() ? p.s("AdhCust") : p.s("Customer")));
                    double tonnes = sum(where(rows("sales"), s -> custs.contains(s.s("Kunnr")) && inMonth(s.dt("Fkdat"), mm, year)), "Ntgew");
                    out.add(new Row().with("Kunnr", m.s("authName")).with("IKunnr", m.s("authName")).with("Name1", m.s("name1") + " " + m.s("name2"))
                            .with("Month", String.format("%02d", mm)).with("Planned", Integer.toString(theirs.size()))
                            .with("Actual", Integer.toString(where(theirs, p -> p.s("Vstatus").equals("D")).size()))
                            .with("Sperson", m.s("authName")).with("Sales", ton(tonnes)).with("IUsrid", m.s("authName")));
                }
                continue;
            }
            for (Map.Entry<String, List<Row>> g : group(inMonth, p -> p.s("Customer").isEmpty() ? p.s("AdhCust") : p.s("Customer"), true).entrySet()) {
                Row k = cust(g.getKey());
                double tonnes = sum(where(rows("sales"), s -> same(s.s("Kunnr"), g.getKey()) && inMonth(s.dt("Fkdat"), mm, year)), "Ntgew");
                out.add(new Row().with("Kunnr", g.getKey()).with("IKunnr", g.getKey()).with("Name1", k == null ? "" : k.s("Name1"))
                        .with("Month", String.format("%02d", mm)).with("Planned", Integer.toString(g.getValue().size()))
                        .with("Actual", Integer.toString(where(g.getValue(), p -> p.s("Vstatus").equals("D")).size()))
                        .with("Sperson", g.getValue().get(0).s("CreatedBy")).with("Sales", ton(tonnes)).with("IUsrid", u.s("authName")));
            }
        }
        return out;
    }

    /**
     * Beat visit monitoring (FROMDATE..TODATE): per sales person of the user's team and customer, the planned and done
     * visits and the tonnes sold, with the person's office, zone, area and heads.
     */
    private List<Row> visitMonitor(Call c) {
        Row u = userOr(c.p("IUsrid"), c.user);
        Dt lo = c.pd("FROMDATE");
        Dt hi = c.pd("TODATE");
        List<Row> planned = where(plans(team(u), c), p -> between(p.dt("VisitDate"), lo, hi) && !(p.s("Customer").isEmpty() && p.s("AdhCust").isEmpty()));
        List<Row> out = new ArrayList<>();
        for (List<Row> g : group(planned, p -> p.s("CreatedBy") + "|" + p.s("Customer") + p.s("AdhCust"), true).values()) {
            Row p = g.get(0);
            String kunnr = p.s("Customer").isEmpty() ? p.s("AdhCust") : p.s("Customer");
            Row k = cust(kunnr);
            Row who = user(p.s("CreatedBy"));
            Row o = office(who.s("vkbur"));
            double tonnes = sum(where(rows("sales"), s -> same(s.s("Kunnr"), kunnr) && between(s.dt("Fkdat"), lo, hi)), "Ntgew");
            out.add(new Row().with("IUsrid", u.s("authName")).with("Kunnr", kunnr).with("IKunnr", kunnr).with("NAME1", k == null ? "" : k.s("Name1"))
                    .with("ORT01", k == null ? "" : k.s("Ort01")).with("TYPE", p.s("Customer").isEmpty() ? "ADHOC" : "BEAT")
                    .with("Planned", Integer.toString(g.size())).with("Actual", Integer.toString(where(g, r -> r.s("Vstatus").equals("D")).size()))
                    .with("Sales", ton(tonnes)).with("Sperson", who.s("authName")).with("SPERSON_NAME", who.s("name1") + " " + who.s("name2"))
                    .with("ROLE", who.s("role")).with("VKBUR", who.s("vkbur")).with("ZZONE", o == null ? "" : o.s("zone")).with("AREA", o == null ? "" : o.s("area"))
                    .with("STATE_HEAD", above(who, "Sales Head")).with("ZONAL_HEAD", above(who, "Zonal Head"))
                    .with("FROMDATE", lo).with("TODATE", hi));
        }
        return out;
    }

    /**
     * KPI tiles: target against achievement (tonnes for Flag T, lakh rupees for V) over fiscal periods MonthFrom..MonthTo
     * (April = 1) of FsYear, per product group (Prd) or per zone / office (Loc). Every group is listed even without sales.
     */
    private List<Row> kpi(Call c) {
        int fy = c.p("FsYear").isEmpty() ? Calendar.getInstance().get(Calendar.YEAR) : (int) OData.num(c.p("FsYear"));
        int from = Math.max(1, (int) OData.num(c.p("MonthFrom")));
        int to = Math.max(from, (int) OData.num(c.p("MonthTo")));
        Dt lo = day(fy, Calendar.APRIL + from - 1, 1);
        Dt hi = day(fy, Calendar.APRIL + to, 1).plusDays(-1);
        boolean value = c.p("Flag").equalsIgnoreCase("V");
        String division = c.p("MaterialDivision").isEmpty() ? c.p("Division") : c.p("MaterialDivision");
        // the tiles send a group's code or its name (MaterialGrp)
        String mg = c.p("MatGrp");
        List<Row> groups = where(rows("matgroups"), g -> (division.isEmpty() || same(g.s("Spart"), division)) && (mg.isEmpty()
                || g.s("Matkl").equalsIgnoreCase(mg) || g.s("Wgbez").equalsIgnoreCase(mg)));
        String matkl = mg.isEmpty() || groups.isEmpty() ? mg : groups.get(0).s("Matkl");
        List<Row> sales = where(scoped(c, c.p("Usrid"), division, c.p("Zone"), c.p("State"), c.p("Soffc"), matkl), s -> between(s.dt("Fkdat"), lo, hi));
        Set<String> offices = offices(userOr(c.p("Usrid"), c.user));
        int months = to - from + 1;
        List<Row> out = new ArrayList<>();
        // by place: for locations, or for products once one group is chosen (its zones, then its areas/offices)
        boolean byGroup = !c.flag("Loc") && !mg.isEmpty() && !groups.isEmpty();
        if (c.flag("Loc") || byGroup) {
            boolean perZone = c.p("Zone").isEmpty();
            for (Row o : rows("offices")) {
                if (!offices.contains(o.s("Soffc")) || !inArea(o, c.p("Zone"), c.p("State"), c.p("Soffc"))) {
                    continue;
                }
                String key = perZone ? o.s("zone") : o.s("Soffc");
                Row r = null;
                for (Row x : out) {
                    if (x.s("key").equals(key)) {
                        r = x;
                    }
                }
                if (r == null) {
                    out.add(r = new Row().with("key", key).with("Zzone", o.s("zone")).with("Zone", o.s("zone")).with("State", perZone ? "" : o.s("state"))
                            .with("Area", perZone ? "" : o.s("area")).with("Vkbur", perZone ? "" : o.s("Soffc")).with("Soffc", perZone ? "" : o.s("Soffc"))
                            .with("Territory", perZone ? "" : o.s("territory")).with("MatGrp", c.p("MatGrp"))
                            .with("MaterialGrp", byGroup ? groups.get(0).s("Wgbez") : perZone ? o.s("zone") : o.s("Description"))
                            .with("t", 0.0).with("a", 0.0));
                }
                double share = 1.0 / where(rows("offices"), x -> x.s("zone").equals(o.s("zone"))).size();
                for (Row g : groups) {
                    r.put("t", r.d("t") + target(o.s("zone"), g.s("Matkl"), value) * months * share);
                }
                r.put("a", r.d("a") + sum(where(sales, s -> same(s.s("Vkbur"), o.s("Soffc"))), value ? "Netwr" : "Ntgew") / (value ? 100000 : 1));
            }
        } else {
            Set<String> zones = new LinkedHashSet<>();
            for (Row o : rows("offices")) {
                if (offices.contains(o.s("Soffc")) && inArea(o, c.p("Zone"), c.p("State"), c.p("Soffc"))) {
                    zones.add(o.s("zone"));
                }
            }
            for (Row g : groups) {
                double target = 0;
                for (String z : zones) {
                    target += target(z, g.s("Matkl"), value) * months;
                }
                double ach = sum(where(sales, s -> s.s("Matkl").equals(g.s("Matkl"))), value ? "Netwr" : "Ntgew") / (value ? 100000 : 1);
                out.add(new Row().with("MatGrp", g.s("Matkl")).with("MaterialGrp", g.s("Wgbez")).with("Spart", g.s("Spart")).with("Division", g.s("Spart"))
                        .with("Zzone", c.p("Zone")).with("Zone", c.p("Zone")).with("State", c.p("State")).with("Soffc", c.p("Soffc")).with("Vkbur", c.p("Soffc"))
                        .with("Area", "").with("Territory", "").with("t", target).with("a", ach));
            }
        }
        for (Row r : out) {
            double t = r.d("t");
            double a = r.d("a");
            double ratio = t <= 0 ? (a > 0 ? 1 : 0) : a / t;
            r.with("Target", OData.fmt(t, 2)).with("Achievement", OData.fmt(a, 2)).with("Color", ratio >= 0.9 ? "G" : ratio >= 0.7 ? "Y" : "R")
                    .with("FsYear", Integer.toString(fy)).with("MonthFrom", Integer.toString(from)).with("MonthTo", Integer.toString(to));
            r.remove("t");
            r.remove("a");
            r.remove("key");
        }
        return out;
    }

    private double target(String zone, String matkl, boolean value) {
        for (Row k : rows("kpiTargets")) {
            if (k.s("Zone").equalsIgnoreCase(zone) && k.s("MatGrp").equalsIgnoreCase(matkl)) {
                return k.d(value ? "Value" : "Qty");
            }
        }
        return 0;
    }
}
