package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The map service's directions path ("maps/api/directions/json?origin=lat,lng&destination=lat,lng"), which the
 * dashboard asks when it draws a team member's route: answered from the two points alone, as one route of one leg
 * whose single step runs along the grid (first north or south, then east or west), its points given in the encoded
 * polyline form (1e-5 degrees, zig-zag, 5-bit chunks). No key or logon is needed.
 */
final class Directions {

    private Directions() {
    }

    static String answer(Map<String, String> query) {
        double[] from = point(query.get("origin"));
        double[] to = point(query.get("destination"));
        JsonObject out = new JsonObject();
        JsonArray routes = new JsonArray();
        out.add("routes", routes);
        if (from == null || to == null) {
            out.addProperty("status", "INVALID_REQUEST");
            return out.toString();
        }
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(new double[][]{from, {to[0], from[1]}, to}));
        JsonObject step = new JsonObject();
        step.add("polyline", polyline);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject leg = new JsonObject();
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        routes.add(route);
        out.addProperty("status", "OK");
        return out.toString();
    }

    private static double[] point(String text) {
        if (text == null) {
            return null;
        }
        String[] p = text.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String encode(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            value(lat - lastLat, sb);
            value(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void value(long v, StringBuilder sb) {
        long u = v < 0 ? ~(v << 1) : v << 1;
        while (u >= 0x20) {
            sb.append((char) ((0x20 | (u & 0x1f)) + 63));
            u >>= 5;
        }
        sb.append((char) (u + 63));
    }
}
