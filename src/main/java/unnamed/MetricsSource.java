/*
 * Supplies dimensions, a value map and reset; implementers get a null painter provider unless they
 * override it.
 */
package unnamed;

import java.util.Map;

public interface MetricsSource {
    int getWidth();
    int getHeight();
    Map getValues();
    void reset();

    default Painter getProvider() {
        return null;
    }
}
