// Stand-in for androidx.compose.ui.layout.IntrinsicMeasurable, under the name the intrinsic queries give it:
package unnamed;

// something that can answer intrinsic size queries. IntrinsicRequest extends it.
public class Constraints {
}
