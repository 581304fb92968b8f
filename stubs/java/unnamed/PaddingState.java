// Stand-in for Material's ViewUtils.RelativePadding.
package unnamed;

public final class PaddingState {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
