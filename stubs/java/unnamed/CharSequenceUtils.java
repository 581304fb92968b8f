// Stand-in for kotlin's CharSequence.indexOf(char, startIndex, ignoreCase); defaults marks the defaulted arguments.
package unnamed;

public final class CharSequenceUtils {
    public static int indexOfChar(CharSequence text, char needle, int startIndex, int defaults) {
        return text.toString().indexOf(needle, startIndex);
    }
}
