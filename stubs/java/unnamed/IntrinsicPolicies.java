// Stand-in for named arrangements read under the name IntrinsicPolicies (Arrangement.Center and .Top).
package unnamed;

public final class IntrinsicPolicies {
    public static final SpacingDp centerAlign = SpacingDp.CENTER;
    public static final SpacingDp topArrangement = SpacingDp.TOP;
    public static final SpacingDp centerTop = SpacingDp.CENTER;
}
