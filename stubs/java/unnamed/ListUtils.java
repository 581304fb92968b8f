// Stand-in for kotlin's List.last() and joinToString(), read under the name ListUtils.
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public final class ListUtils {
    public static Object lastItem(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** joinToString(separator, prefix, postfix); a set bit of defaults (2, 4, 8) keeps ", ", "" and "". */
    public static String joinToString(List list, String separator, String prefix, String postfix, int defaults) {
        StringBuilder builder = new StringBuilder((defaults & 4) != 0 || prefix == null ? "" : prefix);
        String between = (defaults & 2) != 0 || separator == null ? ", " : separator;
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(between);
            }
            builder.append(list.get(i));
        }
        return builder.append((defaults & 8) != 0 || postfix == null ? "" : postfix).toString();
    }
}
