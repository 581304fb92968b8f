// Stand-in for a Compose value class boxed with an int.
package unnamed;

public final class IntValueBox {
    public final int value;

    public IntValueBox(int value) {
        this.value = value;
    }
}
