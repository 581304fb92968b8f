// Stand-in for an int value class boxed.
package unnamed;

public final class IntValueBox {
    public final int value;

    public IntValueBox(int value) {
        this.value = value;
    }
}
