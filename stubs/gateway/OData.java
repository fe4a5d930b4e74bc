/*
 * Turns OData v2 wire text into in-memory rows and back. Request bodies, seed values, key
 * predicates and $filter strings become Row maps and Clause lists, and literals pass through
 * literal and parseDate. The json, atom, serviceDocument and error renderers then turn rows back
 * into text, with Dt written as "/Date(ms)/" in JSON and as local ISO time in Atom.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OData v2 plumbing of the gateway stand-in (see Gateway): the row and date types, the lenient $filter and key
 * predicate parsers, the JSON / Atom renderers and the request body reader. Dates are kept in the default time
 * zone of this JVM, the zone the app formats and parses its own dates in.
 */
final class OData {

    static final String NS_M = "http://schemas.microsoft.com/ado/2007/08/dataservices/metadata";
    static final String NS_D = "http://schemas.microsoft.com/ado/2007/08/dataservices";

    private OData() {
    }

    /** One entity: field name to String, Number, Boolean, Dt, Row or List of Row. */
    static final class Row extends LinkedHashMap<String, Object> {

        Row() {
        }

        Row(Map<String, Object> from) {
            super(from);
        }

        Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        /** The value as text ("" when absent); dates as yyyy-MM-dd'T'HH:mm:ss. */
        String s(String key) {
            Object v = get(key);
            return v == null ? "" : v instanceof Dt ? ((Dt) v).iso() : v.toString().trim();
        }

        double d(String key) {
            return num(s(key));
        }

        Dt dt(String key) {
            return toDt(get(key));
        }

        @SuppressWarnings("unchecked")
        List<Row> list(String key) {
            Object v = get(key);
            return v instanceof List ? (List<Row>) v : new ArrayList<Row>();
        }

        Row copy() {
            Row r = new Row();
            for (Map.Entry<String, Object> e : entrySet()) {
                Object v = e.getValue();
                if (v instanceof List) {
                    List<Object> l = new ArrayList<>();
                    for (Object o : (List<?>) v) {
                        l.add(o instanceof Row ? ((Row) o).copy() : o);
                    }
                    v = l;
                }
                r.put(e.getKey(), v);
            }
            return r;
        }
    }

    /** An Edm.DateTime value. */
    static final class Dt implements Comparable<Dt> {
        final long ms;

        Dt(long ms) {
            this.ms = ms;
        }

        /** Today at local midnight plus the given days. */
        static Dt today(int plusDays) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.DAY_OF_MONTH, plusDays);
            return new Dt(c.getTimeInMillis());
        }

        /** The local day as yyyymmdd, for day comparisons. */
        int day() {
            Calendar c = cal();
            return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        }

        Calendar cal() {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ms);
            return c;
        }

        Dt plusDays(int days) {
            Calendar c = cal();
            c.add(Calendar.DAY_OF_MONTH, days);
            return new Dt(c.getTimeInMillis());
        }

        String iso() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(ms));
        }

        @Override
        public int compareTo(Dt o) {
            // Orders by local calendar day only, so two values on the same day compare equal
            // whatever their times; OData v2 compares Edm.DateTime values to the millisecond.
            return Integer.compare(day(), o.day());
        }

        @Override
        public String toString() {
            return iso();
        }
    }

    /** One "Field op value" term of a $filter (op is eq, ne, ge, gt, le or lt). */
    static final class Clause {
        final String field;
        final String op;
        final Object value;

        Clause(String field, String op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        String text() {
            return value instanceof Dt ? ((Dt) value).iso() : value.toString();
        }
    }

    private static final Pattern DATE_LITERAL = Pattern.compile("\\d{4}-\\d{2}-\\d{2}(T\\d{2}:\\d{2}(:\\d{2}(\\.\\d+)?)?)?");
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d+)?\\)/");
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?");

    /**
     * Parses a $filter leniently: terms joined by "and" (also glued to a closing quote, as in "'x'and B eq"),
     * operators eq/ne/ge/gt/le/lt, values quoted, unquoted or with only a closing quote, an optional
     * datetime prefix, blanks inside the quotes trimmed.
     */
    static List<Clause> parseFilter(String f) {
        List<Clause> out = new ArrayList<>();
        int i = 0;
        int n = f.length();
        while (i < n) {
            while (i < n && (Character.isWhitespace(f.charAt(i)) || f.charAt(i) == '(' || f.charAt(i) == ')')) {
                i++;
            }
            if (f.regionMatches(true, i, "and", 0, 3) && (i + 3 >= n || !isIdent(f.charAt(i + 3)))) {
                i += 3;
                continue;
            }
            int s = i;
            while (i < n && isIdent(f.charAt(i))) {
                i++;
            }
            if (s == i) {
                i++;
                continue;
            }
            String field = f.substring(s, i);
            while (i < n && f.charAt(i) == ' ') {
                i++;
            }
            String op = i + 2 <= n ? f.substring(i, i + 2).toLowerCase() : "";
            // Only the six comparisons make a clause. OData v2 also has or, not and functions such
            // as substringof; here these yield no clause of their own, and their words are skipped
            // or read as more terms of the same flat list. Parentheses are dropped at the top of
            // the loop, so grouping is lost.
            if (!op.matches("eq|ne|ge|gt|le|lt")) {
                continue;
            }
            i += 2;
            while (i < n && f.charAt(i) == ' ') {
                i++;
            }
            boolean date = false;
            if (f.regionMatches(true, i, "datetime", 0, 8)) {
                date = true;
                i += 8;
            }
            String raw;
            if (i < n && f.charAt(i) == '\'') {
                int e = closingQuote(f, i + 1, "and");
                raw = f.substring(i + 1, Math.min(e, n)).replace("''", "'");
                i = e + 1;
            } else {
                s = i;
                while (i < n && f.charAt(i) != '\'' && !Character.isWhitespace(f.charAt(i))) {
                    i++;
                }
                raw = f.substring(s, i);
                if (i < n && f.charAt(i) == '\'') {
                    i++;
                }
            }
            out.add(new Clause(field, op, literal(raw.trim(), date)));
        }
        return out;
    }

    /** Key predicate "(K='v',K2=datetime'…',K3=5)" or "('v)"; an unnamed key gets the name "". */
    static Map<String, Object> parseKeys(String k) {
        Map<String, Object> out = new LinkedHashMap<>();
        int i = 0;
        int n = k.length();
        while (i < n) {
            while (i < n && (k.charAt(i) == ',' || k.charAt(i) == ' ')) {
                i++;
            }
            int s = i;
            while (i < n && isIdent(k.charAt(i))) {
                i++;
            }
            String name = "";
            if (i < n && k.charAt(i) == '=') {
                name = k.substring(s, i);
                i++;
            } else {
                i = s;
            }
            boolean date = false;
            if (k.regionMatches(true, i, "datetime", 0, 8)) {
                date = true;
                i += 8;
            }
            String raw;
            if (i < n && k.charAt(i) == '\'') {
                int e = closingQuote(k, i + 1, ",");
                raw = k.substring(i + 1, Math.min(e, n)).replace("''", "'");
                i = e + 1;
            } else {
                s = i;
                while (i < n && k.charAt(i) != ',') {
                    i++;
                }
                raw = k.substring(s, i);
            }
            if (name.isEmpty() && raw.isEmpty() && i >= n) {
                break;
            }
            out.put(name, literal(raw.trim(), date));
        }
        return out;
    }

    /** The quote closing a literal: one followed by the end, by blanks then the separator, or by "''" escapes skipped. */
    private static int closingQuote(String f, int from, String separator) {
        int i = from;
        while (true) {
            int q = f.indexOf('\'', i);
            if (q < 0) {
                return f.length();
            }
            String rest = f.substring(q + 1).trim();
            if (rest.isEmpty() || rest.startsWith(")") || rest.regionMatches(true, 0, separator, 0, separator.length())) {
                return q;
            }
            if (q + 1 < f.length() && f.charAt(q + 1) == '\'') {
                i = q + 2;
            } else {
                i = q + 1;
            }
        }
    }

    private static boolean isIdent(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /** A literal of a filter or key: a Dt for datetime values and ISO-looking dates, otherwise the text. */
    static Object literal(String raw, boolean date) {
        // OData v2 reads a quoted literal without the datetime prefix as Edm.String and an
        // unquoted number as numeric. Here a quoted ISO-looking text becomes a Dt, and any other
        // value, numbers included, stays text.
        if (date || DATE_LITERAL.matcher(raw).matches()) {
            Dt d = parseDate(raw);
            if (d != null) {
                return d;
            }
        }
        return raw;
    }

    /** ISO (with or without time), yyyyMMdd, dd.MM.yyyy, dd/MM/yyyy, "/Date(ms)/" or "today±n"; null otherwise. */
    static Dt parseDate(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        Matcher m = JSON_DATE.matcher(s);
        if (m.matches()) {
            // The offset after the milliseconds, as in the Edm.DateTimeOffset JSON form, is
            // matched but dropped.
            return new Dt(Long.parseLong(m.group(1)));
        }
        m = RELATIVE.matcher(s);
        if (m.matches()) {
            return Dt.today(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        }
        if (s.length() < 8) {
            return null;
        }
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd", "yyyyMMdd", "dd.MM.yyyy", "dd/MM/yyyy"};
        for (String f : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f);
                sdf.setLenient(false);
                // parse reads only as much text as the format needs, so fractional seconds after
                // the seconds field are ignored, while OData v2 keeps milliseconds.
                return new Dt(sdf.parse(s).getTime());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    static Dt toDt(Object v) {
        if (v instanceof Dt) {
            return (Dt) v;
        }
        return v == null ? null : parseDate(v.toString());
    }

    static double num(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Numbers as text with the given decimals. */
    static String fmt(double v, int decimals) {
        return BigDecimal.valueOf(v).setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ reading bodies

    /** A JSON body (with or without "d"), an Atom entry (its m:properties) or null for anything else. */
    static Row parseBody(String body) {
        String t = body == null ? "" : body.trim();
        if (t.startsWith("{")) {
            JsonElement e = JsonParser.parseString(t);
            JsonObject o = e.getAsJsonObject();
            if (o.has("d") && o.get("d").isJsonObject()) {
                o = o.getAsJsonObject("d");
            }
            return fromJson(o);
        }
        if (t.startsWith("<")) {
            Row r = new Row();
            Matcher m = Pattern.compile("<d:(\\w+)(?:\\s[^>]*)?(?:/>|>([^<]*)</d:\\1>)").matcher(t);
            while (m.find()) {
                // A property marked m:null="true" is read as the empty text rather than null, and
                // m:type is ignored, so every Atom value arrives as a String.
                r.put(m.group(1), m.group(2) == null ? "" : unescape(m.group(2)));
            }
            return r;
        }
        return null;
    }

    /** JSON to rows: "/Date(ms)/" strings become Dt, numbers stay numbers, arrays and {"results":[…]} become lists. */
    static Row fromJson(JsonObject o) {
        Row r = new Row();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().equals("__metadata")) {
                r.put(e.getKey(), fromJson(e.getValue()));
            }
        }
        return r;
    }

    private static Object fromJson(JsonElement v) {
        if (v == null || v.isJsonNull()) {
            return null;
        }
        if (v.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) v) {
                l.add(fromJson(x));
            }
            return l;
        }
        if (v.isJsonObject()) {
            JsonObject o = v.getAsJsonObject();
            if (o.size() == 1 && o.has("results") && o.get("results").isJsonArray()) {
                return fromJson(o.get("results"));
            }
            return fromJson(o);
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal b = p.getAsBigDecimal();
            return b.scale() <= 0 ? (Number) b.longValue() : (Number) b;
        }
        String s = p.getAsString();
        Matcher m = JSON_DATE.matcher(s);
        return m.matches() ? new Dt(Long.parseLong(m.group(1))) : s;
    }

    /** Rows of seed.json: like posted JSON, and also "today±n" strings as dates. */
    static Object seedValue(JsonElement v) {
        Object o = fromJson(v);
        if (o instanceof String && RELATIVE.matcher((String) o).matches()) {
            return parseDate((String) o);
        }
        if (o instanceof Row) {
            Row r = (Row) o;
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                r.put(e.getKey(), seedValue(e.getValue()));
            }
        }
        if (o instanceof List && v.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : v.getAsJsonArray()) {
                l.add(seedValue(x));
            }
            return l;
        }
        return o;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    // ------------------------------------------------------------------ writing

    /** {"d":{"results":[…]}} for a list, {"d":{…}} for one entity. */
    static String json(String base, String set, Object content) {
        StringWriter sw = new StringWriter();
        try (JsonWriter w = new JsonWriter(sw)) {
            w.beginObject().name("d");
            if (content instanceof List) {
                w.beginObject().name("results").beginArray();
                for (Object r : (List<?>) content) {
                    writeEntity(w, base, set, (Row) r);
                }
                w.endArray().endObject();
            } else {
                writeEntity(w, base, set, (Row) content);
            }
            w.endObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sw.toString();
    }

    /** A bare JSON object of a row (no "d"), with its values rendered as in OData JSON. */
    static String plainJson(Row r) {
        StringWriter sw = new StringWriter();
        try (JsonWriter w = new JsonWriter(sw)) {
            writeObject(w, r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sw.toString();
    }

    private static void writeEntity(JsonWriter w, String base, String set, Row r) throws IOException {
        w.beginObject();
        String type = set.substring(set.indexOf('/') + 1);
        // id and uri are the set's address without a key predicate, so every entity of a feed gets
        // the same one; OData v2 gives each entity its own URI with its key.
        w.name("__metadata").beginObject().name("id").value(base + set).name("uri").value(base + set)
                .name("type").value(set.substring(0, set.indexOf('/')) + "." + type.replaceAll("Set$", "")).endObject();
        for (Map.Entry<String, Object> e : r.entrySet()) {
            w.name(e.getKey());
            writeValue(w, e.getValue());
        }
        w.endObject();
    }

    private static void writeObject(JsonWriter w, Row r) throws IOException {
        w.beginObject();
        for (Map.Entry<String, Object> e : r.entrySet()) {
            w.name(e.getKey());
            writeValue(w, e.getValue());
        }
        w.endObject();
    }

    private static void writeValue(JsonWriter w, Object v) throws IOException {
        if (v == null) {
            w.nullValue();
        } else if (v instanceof Dt) {
            w.value("/Date(" + ((Dt) v).ms + ")/");
        } else if (v instanceof Number) {
            // Every Number is written as a JSON number; OData v2 JSON writes Edm.Int64 and
            // Edm.Decimal values as strings.
            w.value((Number) v);
        } else if (v instanceof Boolean) {
            w.value((Boolean) v);
        } else if (v instanceof Row) {
            writeObject(w, (Row) v);
        } else if (v instanceof List) {
            w.beginObject().name("results").beginArray();
            for (Object o : (List<?>) v) {
                if (o instanceof Row) {
                    writeObject(w, (Row) o);
                } else {
                    writeValue(w, o);
                }
            }
            w.endArray().endObject();
        } else {
            w.value(v.toString());
        }
    }

    /** An Atom feed (list) or entry (one row) with the m:/d: prefixes. Nested lists are left out. */
    static String atom(String base, String set, Object content) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        String ns = " xml:base=\"" + esc(base + set.substring(0, set.indexOf('/') + 1)) + "\" xmlns=\"http://www.w3.org/2005/Atom\" xmlns:m=\"" + NS_M + "\" xmlns:d=\"" + NS_D + "\"";
        String now = new Dt(System.currentTimeMillis()).iso();
        if (content instanceof List) {
            b.append("<feed").append(ns).append("><id>").append(esc(base + set)).append("</id><title type=\"text\">")
                    .append(esc(set.substring(set.indexOf('/') + 1))).append("</title><updated>").append(now).append("</updated>");
            for (Object r : (List<?>) content) {
                entry(b, "", base, set, (Row) r, now);
            }
            b.append("</feed>");
        } else {
            entry(b, ns, base, set, (Row) content, now);
        }
        return b.toString();
    }

    private static void entry(StringBuilder b, String ns, String base, String set, Row r, String now) {
        String type = set.replace('/', '.').replaceAll("Set$", "");
        b.append("<entry").append(ns).append("><id>").append(esc(base + set)).append("</id><title type=\"text\">")
                .append(esc(set.substring(set.indexOf('/') + 1))).append("</title><updated>").append(now)
                .append("</updated><category term=\"").append(esc(type)).append("\" scheme=\"http://schemas.microsoft.com/ado/2007/08/dataservices/scheme\"/>")
                .append("<content type=\"application/xml\"><m:properties>");
        for (Map.Entry<String, Object> e : r.entrySet()) {
            Object v = e.getValue();
            // Nested rows are dropped too, with no link element written for them; OData v2 Atom
            // writes complex values as nested d: elements and navigation properties as links.
            if (v instanceof List || v instanceof Row) {
                continue;
            }
            String k = e.getKey();
            if (v == null) {
                b.append("<d:").append(k).append(" m:null=\"true\"/>");
            } else if (v instanceof Dt) {
                b.append("<d:").append(k).append(" m:type=\"Edm.DateTime\">").append(((Dt) v).iso()).append("</d:").append(k).append('>');
            } else {
                b.append("<d:").append(k).append('>').append(esc(v.toString())).append("</d:").append(k).append('>');
            }
        }
        b.append("</m:properties></content></entry>");
    }

    /** The AtomPub service document of a service root. */
    static String serviceDocument(String base, List<String> sets) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><app:service xml:base=\"").append(esc(base))
                .append("\" xmlns:app=\"http://www.w3.org/2007/app\" xmlns:atom=\"http://www.w3.org/2005/Atom\"><app:workspace><atom:title type=\"text\">Data</atom:title>");
        for (String s : sets) {
            b.append("<app:collection href=\"").append(esc(s)).append("\"><atom:title type=\"text\">").append(esc(s)).append("</atom:title></app:collection>");
        }
        return b.append("</app:workspace></app:service>").toString();
    }

    static String errorXml(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><error xmlns=\"" + NS_M + "\"><code>" + esc(code) + "</code><message xml:lang=\"en\">"
                + esc(message) + "</message></error>";
    }

    static String errorJson(String code, String message) {
        Row msg = new Row().with("lang", "en").with("value", message);
        return plainJson(new Row().with("error", new Row().with("code", code).with("message", msg)));
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
