// Stand-in for a pointer gesture's state as a filter reads it (2: consumed).
package unnamed;

public final class GestureState {
    public int state;
}
