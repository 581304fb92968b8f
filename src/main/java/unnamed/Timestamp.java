/*
 * Serializable, mutable holder for a millisecond count that prints as the bare number.
 */
package unnamed;

import java.io.Serializable;

public final class Timestamp implements Serializable {
    public long millis;

    @Override
    public final String toString() {
        return String.valueOf(this.millis);
    }
}
