// Stand-in for androidx.compose.ui.unit.TextUnitType (minified).
package unnamed;

public final class sr1 {
    public final long type;

    public sr1(long type) {
        this.type = type;
    }
}
