package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class CornerRadius {

    /** Places the sizes one after another, centred in totalSize; reverse fills from the end. */
    public static void distribute(int totalSize, int[] sizes, int[] outPositions, boolean reverse) {
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float current = (totalSize - consumed) / 2f;
        for (int k = 0; k < sizes.length; k++) {
            int i = reverse ? sizes.length - 1 - k : k;
            outPositions[i] = Math.round(current);
            current += sizes[i];
        }
    }

    /** A copy of an animation vector. */
    public static FloatVector copy(FloatVector vector) {
        FloatVector copy = vector.newVector();
        for (int i = 0; i < vector.size(); i++) {
            copy.set(i, vector.get(i));
        }
        return copy;
    }

    /** The key pins are grouped by: the company name (else the raw organisation), lower-cased; null when neither is known. */
    public static String companyKey(DestinationAttribution attribution) {
        String name = DestinationAttribution.trimToNull(attribution.companyName);
        if (name == null) {
            name = DestinationAttribution.trimToNull(attribution.rawOrg);
        }
        return name != null ? name.toLowerCase(java.util.Locale.ROOT) : null;
    }

    /**
     * One pin per company among the resolved destinations that have coordinates: at the first
     * such destination's place, with the calls of all of them summed and the latest time seen.
     * The busiest pins come first, ties in list order.
     */
    public static java.util.List<Pin> indexPins(java.util.List destinations) {
        java.util.LinkedHashMap<String, Pin> byKey = new java.util.LinkedHashMap<String, Pin>();
        for (int i = 0; destinations != null && i < destinations.size(); i++) {
            Destination destination = (Destination) destinations.get(i);
            DestinationAttribution attribution = destination != null ? destination.attribution : null;
            if (attribution == null || attribution.status != 2 || !attribution.hasCoordinates()) {
                continue;
            }
            String key = companyKey(attribution);
            if (key == null) {
                continue;
            }
            long calls = destination instanceof ConnectionRecord ? Math.max(0L, ((ConnectionRecord) destination).calls) : 0L;
            Pin pin = byKey.get(key);
            if (pin == null) {
                String name = DestinationAttribution.trimToNull(attribution.companyName);
                byKey.put(key, new Pin(key, name != null ? name : attribution.rawOrg.trim(), attribution.coordinates, calls,
                        destination.lastSeenMillis));
            } else {
                byKey.put(key, new Pin(key, pin.companyName, pin.location, pin.eventCount + calls,
                        Math.max(pin.lastSeenMillis, destination.lastSeenMillis)));
            }
        }
        java.util.ArrayList<Pin> pins = new java.util.ArrayList<Pin>(byKey.values());
        java.util.Collections.sort(pins, (a, b) -> Long.compare(b.eventCount, a.eventCount));
        return java.util.Collections.unmodifiableList(pins);
    }

    /** A link from the user's fix to every pin; none without a fix. */
    public static java.util.List<MapLink> linksFor(LocationFix fix, java.util.List<Pin> pins) {
        if (fix == null || fix.location == null || pins == null || pins.isEmpty()) {
            return java.util.Collections.emptyList();
        }
        java.util.ArrayList<MapLink> links = new java.util.ArrayList<MapLink>(pins.size());
        for (Pin pin : pins) {
            links.add(new MapLink(pin.key, fix.location, pin.location));
        }
        return java.util.Collections.unmodifiableList(links);
    }

    /** The pin's label: its company name trimmed, cut to 24 characters with an ellipsis; empty when blank. */
    public static String labelFor(Pin pin) {
        String name = pin.companyName == null ? "" : pin.companyName.trim();
        return name.length() > 24 ? name.substring(0, 23) + "\u2026" : name;
    }

    /** Ring angles in degrees for fanning crowded pins: even rings on the diagonals' neighbours, odd rings between. */
    public static final double[] evenRingAngles = {-90.0, -45.0, 0.0, 45.0, 90.0, 135.0, 180.0, 225.0};
    public static final double[] oddRingAngles = {-67.5, -22.5, 22.5, 67.5, 112.5, 157.5, 202.5, 247.5};

    public static double distance(PointD a, PointD b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * A route curve from start to end that bows sideways by 18% of its length (at most 120 dp),
     * to the left for even indexes and to the right for odd ones, so neighbouring routes part.
     */
    public static RouteCurve makeCurve(PointD start, PointD end, int index, float density) {
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double length = Math.hypot(dx, dy);
        double bend = Math.min(length * 0.18, 120.0 * density) * (index % 2 == 0 ? 1.0 : -1.0);
        double nx = length > 0.0 ? -dy / length : 0.0;
        double ny = length > 0.0 ? dx / length : 0.0;
        PointD control = new PointD((start.x + end.x) * 0.5 + nx * bend, (start.y + end.y) * 0.5 + ny * bend);
        return new RouteCurve(start, control, end);
    }

    /** Writes start, control and end (x, y each) of the part of the curve from 0 to fraction. */
    public static void evaluateCurve(RouteCurve curve, double fraction, float[] out) {
        double t = Math.max(0.0, Math.min(1.0, fraction));
        PointD p0 = curve.start;
        PointD p1 = curve.control;
        PointD p2 = curve.end;
        double qx = p0.x + (p1.x - p0.x) * t;
        double qy = p0.y + (p1.y - p0.y) * t;
        double rx = p1.x + (p2.x - p1.x) * t;
        double ry = p1.y + (p2.y - p1.y) * t;
        out[0] = (float) p0.x;
        out[1] = (float) p0.y;
        out[2] = (float) qx;
        out[3] = (float) qy;
        out[4] = (float) (qx + (rx - qx) * t);
        out[5] = (float) (qy + (ry - qy) * t);
    }

    /** Writes the point of the curve at fraction (x, y). */
    public static void evaluateDot(RouteCurve curve, double fraction, float[] out) {
        double t = Math.max(0.0, Math.min(1.0, fraction));
        double u = 1.0 - t;
        out[0] = (float) (u * u * curve.start.x + 2.0 * u * t * curve.control.x + t * t * curve.end.x);
        out[1] = (float) (u * u * curve.start.y + 2.0 * u * t * curve.control.y + t * t * curve.end.y);
    }

    /**
     * Route width factor from how recently a pin was seen: 3 within the last 10 s, falling
     * linearly to 1 at 5 minutes and after; 1 when never seen.
     */
    public static float ageFactor(long lastSeenMillis) {
        if (lastSeenMillis <= 0L) {
            return 1.0F;
        }
        long age = Math.max(0L, System.currentTimeMillis() - lastSeenMillis);
        if (age <= 10000L) {
            return 3.0F;
        }
        return Math.max(1.0F, 3.0F - 2.0F * (age - 10000L) / 290000.0F);
    }

    /**
     * Trust level of a company or destination name: 0 for an advertising or analytics company, 2 for
     * a cloud or network provider, 1 for anything else (unknown names included).
     */
    public static int trustOf(String name) {
        String lower = name == null ? "" : name.toLowerCase(java.util.Locale.ROOT);
        if (NetworkPrivacyAnalyzer.containsTrackerName(lower)) {
            return 0;
        }
        for (Object keyword : NetworkPrivacyAnalyzer.cloudProviderKeywords) {
            if (NetworkPrivacyAnalyzer.containsToken(lower, (String) keyword)) {
                return 2;
            }
        }
        return 1;
    }
}
