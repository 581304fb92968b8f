package unnamed;

/** Text helpers for messages. */
public final class Texts {
    /** The message with the number appended. */
    public static String concat(String message, int value) {
        return message + value;
    }
}
