package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class JsonReader {

    /** Parses a JSON object through JsonParser; any other top-level value or trailing text fails. */
    public static java.util.Map parse(String text) throws JsonParseException {
        JsonParser parser = new JsonParser(text);
        Object value = parser.readValue(0);
        parser.skipWhitespace();
        if (parser.position != parser.length) {
            throw new JsonParseException("Unexpected text after JSON value", parser.position, null);
        }
        if (!(value instanceof java.util.Map)) {
            throw new JsonParseException("Expected a JSON object", 0, null);
        }
        return (java.util.Map) value;
    }

    /** The string under key, or null when the map is null or the value is not a string. */
    public static String getString(String key, java.util.Map map) {
        Object value = map == null ? null : map.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** Any number, or a string holding one; otherwise null. */
    public static Double getDouble(String key, java.util.Map map) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static Boolean getBoolean(String key, java.util.Map map) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public static java.util.Map getObject(String key, java.util.Map map) {
        Object value = map == null ? null : map.get(key);
        return value instanceof java.util.Map ? (java.util.Map) value : null;
    }

    /** Two scale factors packed into one long, x in the high half (Compose's ScaleFactor). */
    public static long packScale(float scaleX, float scaleY) {
        return ((long) Float.floatToRawIntBits(scaleX) << 32) | (Float.floatToRawIntBits(scaleY) & 0xffffffffL);
    }

    /** The Compose runtime's updateChangedFlags under the name keyFor (see CharClassifier.updateChangedFlags). */
    public static int keyFor(int flags) {
        return CharClassifier.updateChangedFlags(flags);
    }
}
