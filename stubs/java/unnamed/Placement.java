// Stand-in for androidx.compose.ui.layout.Placeable: what measuring gives, with its measured size (width and
package unnamed;

// height as float bits, packed).
public abstract class Placement extends Bounds {
    public long measuredSize;
}
