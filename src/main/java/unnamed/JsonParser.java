/*
 * Recursive-descent JSON reader over a single String: readValue skips whitespace, looks at the
 * next character and hands off to object, array, string, literal or number handling, recursing for
 * nested containers with a depth counter capped at MAX_DEPTH. Every method shares the mutable
 * position cursor and advances it past exactly what it consumed, so calls must follow document
 * order on one parser. Objects become LinkedHashMap, arrays ArrayList, integers Long, other
 * numbers Double, and the null literal Java null. Each failure throws JsonParseException with the
 * offset where the problem was found.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Парсер JSON с поддержкой Unicode-экранирования и защитой от переполнения стека.
 */
public final class JsonParser {
    /**
     * Containers deeper than this are rejected before recursing; with readValue started at depth
     * 0, 64 nested brackets parse and the 65th throws.
     */
    private static final int MAX_DEPTH = 64; // Защита от переполнения стека (DoS)

    /**
     * Held as Object, but every reading method casts it to String, so parsing needs a String here.
     */
    public final Object input;
    /**
     * Cached input length; every bounds check compares position against this value.
     */
    public final int length;
    /**
     * Index of the next unread character; after a successful call it points just past the consumed
     * text.
     */
    public int position;

    public JsonParser(String input) {
        this.input = input;
        this.length = input.length();
        this.position = 0;
    }

    /**
     * Reads exactly four hex digits at position, after the caller has already consumed the
     * backslash and the u, and returns them as one UTF-16 unit; e.g. "00e9" gives 0x00E9. Letter
     * case is ignored, and fewer than four remaining characters or a non-hex digit throws.
     */
    public final char parseUnicodeEscape() throws JsonParseException {
        if (position + 4 > length) {
            throw new JsonParseException("Incomplete \\uXXXX unicode escape", position, null);
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
            char c = ((String) input).charAt(position++);
            int digit;
            if (c >= '0' && c <= '9') {
                digit = c - '0';
            } else if (c >= 'a' && c <= 'f') {
                digit = c - 'a' + 10;
            } else if (c >= 'A' && c <= 'F') {
                digit = c - 'A' + 10;
            } else {
                digit = -1;
            }
            if (digit < 0) {
                throw new JsonParseException("Invalid hex digit '" + c + "' in unicode escape", position - 1, null);
            }
            // Shifts in one nibble per digit: for "00e9" value goes 0, 0, 0xE, 0xE9.
            value = (value << 4) | digit;
        }
        // Four hex digits fit in 16 bits, so the cast never truncates; surrogate halves come back
        // unchanged and are paired by readString.
        return (char) value;
    }

    /**
     * Compares the input at position with literal one character at a time and consumes it on a
     * match; e.g. "nul" at the end of input fails the length check and "nulx" fails the compare.
     * Position is advanced only after a full match, and both errors report the literal's start.
     */
    public final void expectLiteral(String literal, Boolean value) throws JsonParseException {
        int start = position;
        int literalLength = literal.length();
        if (position + literalLength > length) {
            throw new JsonParseException("Unexpected literal", start, null);
        }
        for (int i = 0; i < literalLength; i++) {
            if (((String) input).charAt(position + i) != literal.charAt(i)) {
                throw new JsonParseException("Unexpected literal", start, null);
            }
        }
        position += literalLength;
    }

    /**
     * Expects position on the opening quote and returns the decoded content, leaving position
     * after the closing quote. Unescaped text is copied in runs: runStart marks where the current
     * run began, and the run is appended in one piece when a backslash or the closing quote is
     * reached.
     */
    public final String readString() throws JsonParseException {
        String input = (String) this.input;
        int stringStart = position++;
        StringBuilder sb = new StringBuilder();
        int runStart = position;
        while (true) {
            if (position >= length) {
                throw new JsonParseException("Unterminated JSON string", stringStart, null);
            }
            char c = input.charAt(position);
            if (c == '"') {
                sb.append(input, runStart, position);
                position++;
                return sb.toString();
            }
            // Raw characters below 0x20, such as a literal newline, are rejected; DEL and
            // everything above pass through.
            if (c < 0x20) {
                throw new JsonParseException("Unescaped control character in JSON string", position, null);
            }
            if (c == '\\') {
                sb.append(input, runStart, position);
                // backslashStart is kept so that surrogate errors point at this escape's
                // backslash.
                int backslashStart = position++;
                if (position >= length) {
                    throw new JsonParseException("Unterminated escape sequence", position, null);
                }
                char escapeChar = input.charAt(position++);
                switch (escapeChar) {
                    case '"': sb.append('"'); break;
                    case '\\': sb.append('\\'); break;
                    case '/': sb.append('/'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        char high = parseUnicodeEscape();
                        if (Character.isHighSurrogate(high)) {
                            if (position + 6 <= length && input.charAt(position) == '\\' && input.charAt(position + 1) == 'u') {
                                position += 2;
                                char low = parseUnicodeEscape();
                                if (Character.isLowSurrogate(low)) {
                                    sb.appendCodePoint(Character.toCodePoint(high, low));
                                } else {
                                    // position - 6 points back at the second escape's backslash.
                                    throw new JsonParseException("Invalid low surrogate in JSON string", position - 6, null);
                                }
                            } else {
                                throw new JsonParseException("Unpaired high surrogate in JSON string", backslashStart, null);
                            }
                        } else if (Character.isLowSurrogate(high)) {
                            throw new JsonParseException("Unpaired low surrogate in JSON string", backslashStart, null);
                        } else {
                            sb.append(high);
                        }
                        break;
                    default:
                        throw new JsonParseException("Invalid escape character '\\" + escapeChar + "'", position - 1, null);
                }
                // The next raw run starts just after the escape sequence.
                runStart = position;
                continue;
            }
            // Raw surrogates stay in the pending run and are copied unchanged; a high must be
            // followed by a low, both are skipped together, and a lone low is rejected below.
            if (Character.isHighSurrogate(c)) {
                int nextPos = position + 1;
                if (nextPos < length && Character.isLowSurrogate(input.charAt(nextPos))) {
                    position += 2;
                    continue;
                } else {
                    throw new JsonParseException("Unpaired high surrogate in JSON string", position, null);
                }
            }
            if (Character.isLowSurrogate(c)) {
                throw new JsonParseException("Unpaired low surrogate in JSON string", position, null);
            }
            position++;
        }
    }

    /**
     * Parses one value starting after any whitespace and returns it with position just past its
     * last character; any trailing text is left for the caller. depth is the number of containers
     * already open around this value.
     */
    public final Serializable readValue(int depth) throws JsonParseException {
        String input = (String) this.input;
        skipWhitespace();
        if (position >= length) {
            throw new JsonParseException("Unexpected end of JSON input", position, null);
        }
        char c = input.charAt(position);
        switch (c) {
            case '{': {
                int newDepth = depth + 1;
                if (newDepth > MAX_DEPTH) {
                    throw new JsonParseException("Maximum JSON nesting depth (" + MAX_DEPTH + ") exceeded", position, null);
                }
                position++;
                skipWhitespace();
                LinkedHashMap<Serializable, Serializable> map = new LinkedHashMap<>();
                // The empty-object check comes before the loop, so "{}" is accepted while "{,}" or
                // a trailing comma fails the key check below.
                if (position < length && input.charAt(position) == '}') {
                    position++;
                    return map;
                }
                while (true) {
                    skipWhitespace();
                    if (position >= length) {
                        throw new JsonParseException("Unterminated JSON object", position, null);
                    }
                    if (input.charAt(position) != '"') {
                        throw new JsonParseException("Expected string key in JSON object, got '" + input.charAt(position) + "'", position, null);
                    }
                    String key = readString();
                    skipWhitespace();
                    if (position >= length || input.charAt(position) != ':') {
                        throw new JsonParseException("Expected ':' after object key", position, null);
                    }
                    position++;
                    Serializable value = readValue(newDepth);
                    // A repeated key replaces the earlier value but keeps that key's original
                    // place in iteration order.
                    map.put(key, value);
                    skipWhitespace();
                    if (position >= length) {
                        throw new JsonParseException("Unterminated JSON object", position, null);
                    }
                    char next = input.charAt(position);
                    if (next == '}') {
                        position++;
                        return map;
                    } else if (next == ',') {
                        position++;
                    } else {
                        throw new JsonParseException("Expected ',' or '}' in JSON object, got '" + next + "'", position, null);
                    }
                }
            }
            case '[': {
                int newDepth = depth + 1;
                if (newDepth > MAX_DEPTH) {
                    throw new JsonParseException("Maximum JSON nesting depth (" + MAX_DEPTH + ") exceeded", position, null);
                }
                position++;
                skipWhitespace();
                ArrayList<Serializable> list = new ArrayList<>();
                // An immediate ']' gives an empty list; otherwise each element is read by
                // recursion, so "[1,]" fails when readValue meets ']'.
                if (position < length && input.charAt(position) == ']') {
                    position++;
                    return list;
                }
                while (true) {
                    Serializable element = readValue(newDepth);
                    list.add(element);
                    skipWhitespace();
                    if (position >= length) {
                        throw new JsonParseException("Unterminated JSON array", position, null);
                    }
                    char next = input.charAt(position);
                    if (next == ']') {
                        position++;
                        return list;
                    } else if (next == ',') {
                        position++;
                    } else {
                        throw new JsonParseException("Expected ',' or ']' in JSON array, got '" + next + "'", position, null);
                    }
                }
            }
            case '"':
                return readString();
            case 't':
                // Literals are chosen by their first letter and then fully checked; expectLiteral
                // does not look past the literal, so "truex" returns true with position on the x.
                expectLiteral("true", Boolean.TRUE);
                return Boolean.TRUE;
            case 'f':
                expectLiteral("false", Boolean.FALSE);
                return Boolean.FALSE;
            case 'n':
                expectLiteral("null", null);
                return null;
            default:
                if (c == '-' || CharClassifier.isDigit(c)) {
                    int start = position;
                    boolean isFloating = false;

                    // Number grammar is an optional minus, an integer part, an optional fraction
                    // and an optional exponent, scanned without conversion; the text is converted
                    // once at the end.
                    if (input.charAt(position) == '-') {
                        position++;
                        if (position >= length) {
                            throw new JsonParseException("Incomplete negative number", start, null);
                        }
                    }

                    char head = input.charAt(position);
                    if (!CharClassifier.isDigit(head)) {
                        throw new JsonParseException("Expected digit in JSON number, got '" + head + "'", position, null);
                    }
                    int integerStart = position;
                    position++;
                    // A leading 0 must stand alone: "0", "0.5" and "-0" pass, "01" throws.
                    if (head == '0') {
                        position = integerStart + 1;
                        if (position < length && CharClassifier.isDigit(input.charAt(position))) {
                            throw new JsonParseException("Leading zeros are not permitted in JSON", position, null);
                        }
                    } else {
                        position = integerStart + 1;
                        while (position < length && CharClassifier.isDigit(input.charAt(position))) {
                            position++;
                        }
                    }

                    // A dot needs at least one digit after it, so "1." and "1.e5" are rejected.
                    if (position < length && input.charAt(position) == '.') {
                        position++;
                        if (position >= length || !CharClassifier.isDigit(input.charAt(position))) {
                            throw new JsonParseException("Expected digit after decimal point in JSON number", position, null);
                        }
                        while (position < length && CharClassifier.isDigit(input.charAt(position))) {
                            position++;
                        }
                        isFloating = true;
                    }

                    // An exponent makes the value floating even without a dot: "1e2" returns the
                    // Double 100.0.
                    if (position < length && (input.charAt(position) == 'e' || input.charAt(position) == 'E')) {
                        isFloating = true;
                        position++;
                        if (position < length && (input.charAt(position) == '+' || input.charAt(position) == '-')) {
                            position++;
                        }
                        if (position >= length || !CharClassifier.isDigit(input.charAt(position))) {
                            throw new JsonParseException("Expected digit in JSON exponent", position, null);
                        }
                        while (position < length && CharClassifier.isDigit(input.charAt(position))) {
                            position++;
                        }
                    }

                    String numberText = input.substring(start, position);
                    // Integers that fit in a long come back as Long, e.g. "-42";
                    // "9223372036854775808" overflows parseLong and falls through to the Double
                    // 9.223372036854776E18.
                    if (!isFloating) {
                        try {
                            return Long.parseLong(numberText);
                        } catch (NumberFormatException ignored) {
                        } // Переполнение long, падаем до double
                    }

                    double d;
                    try {
                        d = Double.parseDouble(numberText);
                    } catch (NumberFormatException e) {
                        throw new JsonParseException("Invalid JSON number: " + numberText, start, e);
                    }
                    // The syntax has already been checked, but magnitudes past double range become
                    // infinite, e.g. "1e400", and are rejected here.
                    if (!Double.isFinite(d)) {
                        throw new JsonParseException("JSON number out of finite double range: " + numberText, start, null);
                    }
                    return d;
                }
                // Any other first character ends up here, including a closing bracket where a
                // value was expected.
                throw new JsonParseException("Unexpected character '" + c + "'", position, null);
        }
    }

    /**
     * Advances over characters that CharClassifier.isWhitespace accepts and stops at the end of
     * input without error.
     */
    public final void skipWhitespace() {
        while (position < length && CharClassifier.isWhitespace(((String) input).charAt(position))) {
            position++;
        }
    }

    /**
     * Builds a parser from a Payload with an explicit length and starting position instead of
     * measuring a string.
     */
    public JsonParser(int length, int position, Payload input) {
        this.length = length;
        this.position = position;
        this.input = input;
    }
}
