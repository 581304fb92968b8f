package unnamed;

import java.io.IOException;

/** Malformed JSON, with the offset in the input where the problem was found. */
public final class JsonParseException extends IOException {
    public final int offset;

    public JsonParseException(String message, int offset, Throwable cause) {
        super(message + " at offset " + offset, cause);
        this.offset = offset;
    }
}
