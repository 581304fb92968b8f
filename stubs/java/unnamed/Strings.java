// Stand-in for kotlin's CharSequence.indexOf(string, startIndex).
package unnamed;

public final class Strings {
    public static int indexOf(CharSequence text, String needle, int startIndex) {
        return text.toString().indexOf(needle, startIndex);
    }
}
