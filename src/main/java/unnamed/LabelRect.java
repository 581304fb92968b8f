/*
 * Holds an immutable, finite rectangle with value equality. The constructor checks each coordinate
 * for NaN or infinity, then checks edge order, then stores the edges with negative zero turned
 * into positive zero.
 */
package unnamed;

public final class LabelRect {

	public final double left;      // Left edge.
	public final double top;       // Top edge.
	public final double right;     // Right edge.
	public final double bottom;    // Bottom edge.

	public LabelRect(
		double left,
		double top,
		double right,
		double bottom
	) {
		// All four edges are checked for finiteness before the order checks, so a NaN edge is
		// reported as non-finite; the comparisons alone would miss it, since right < left is false
		// whenever either side is NaN.
		if (Double.isNaN(left) || Double.isInfinite(left)) { Preconditions2.failNonFinite(left, "left must be finite, got: "); throw null; }
		if (Double.isNaN(top) || Double.isInfinite(top)) { Preconditions2.failNonFinite(top, "top must be finite, got: "); throw null; }
		if (Double.isNaN(right) || Double.isInfinite(right)) { Preconditions2.failNonFinite(right, "right must be finite, got: "); throw null; }
		if (Double.isNaN(bottom) || Double.isInfinite(bottom)) { Preconditions2.failNonFinite(bottom, "bottom must be finite, got: "); throw null; }
		// Equal edges pass, so a zero-width rectangle such as (1, 1, 1, 5) is accepted.
		if (right < left) {
			throw new IllegalArgumentException("right (" + right + ") must be >= left (" + left + ")");
		}
		if (bottom < top) {
			throw new IllegalArgumentException("bottom (" + bottom + ") must be >= top (" + top + ")");
		}
		// Double.compare in equals and Double.hashCode both tell -0.0 from 0.0, so without this
		// step an edge at -0.0 would neither equal nor hash like one at 0.0.
		this.left = left == 0.0d ? 0.0d : left;       // Normalize -0.0 to 0.0.
		this.top = top == 0.0d ? 0.0d : top;
		this.right = right == 0.0d ? 0.0d : right;
		this.bottom = bottom == 0.0d ? 0.0d : bottom;
	}

	@Override
	public final boolean equals(
		Object other
	) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof LabelRect)) {
			return false;
		}
		LabelRect rect = (LabelRect) other;
		if (Double.compare(rect.left, this.left) == 0 && Double.compare(rect.top, this.top) == 0 && Double.compare(rect.right, this.right) == 0 && Double.compare(rect.bottom, this.bottom) == 0) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return (((((Double.hashCode(this.left) * 31) + Double.hashCode(this.top)) * 31) + Double.hashCode(this.right)) * 31) + Double.hashCode(this.bottom);
	}

	@Override
	public final String toString() {
		return "LabelRect{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + "}";
	}
}
