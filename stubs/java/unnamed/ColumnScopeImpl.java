// Stand-in for ColumnScopeInstance, the receiver of a column's content.
package unnamed;

public final class ColumnScopeImpl {
    public static final ColumnScopeImpl instance = new ColumnScopeImpl();
}
