// Stand-in for Compose's snapshot id counter read when a state record is made.
package unnamed;

public final class Counters {
    public static int current;
}
