/*
 * Mutable holder of a payload, a count and a ready flag, with no behaviour of its own.
 */
package unnamed;

public final class PendingResult {
    public Object payload;
    public int count;
    public boolean ready;
}
