// Stand-in for kotlin's listOf(vararg) and Arrangement.Start read under the name CommonUtils.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CommonUtils {
    public static final SpacingDp defaultRowArrangement = SpacingDp.START;

    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
