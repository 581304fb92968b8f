// Stand-in for androidx.compose.ui.unit.TextUnitType boxed: the type (1 sp, 2 em) of a TextUnit.
package unnamed;

public final class FloatUnit {
    public final long value;

    public FloatUnit(long value) {
        this.value = value;
    }
}
