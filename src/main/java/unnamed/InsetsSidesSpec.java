/*
 * Exposes only the bottom side of the wrapped SourceInsets: getBottom delegates to it, while left,
 * top and right always report 0.
 */
package unnamed;

public final class InsetsSidesSpec implements InsetsProvider {
    public final SourceInsets insets;

    public InsetsSidesSpec(SourceInsets insets) {
        this.insets = insets;
    }

    @Override
    public final int getLeft(LayoutContext layoutContext, Direction direction) {
        return 0;
    }

    @Override
    public final int getBottom(PixelDensity density) {
        return this.insets.getBottom(density);
    }

    @Override
    public final int getTop(PixelDensity density) {
        return 0;
    }

    @Override
    public final int getRight(PixelDensity density, Direction direction) {
        return 0;
    }

    /**
     * Equal when both wrap insets that HostnameUtils.areEqual accepts; the chosen side is fixed by
     * the class, so only insets are compared.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof InsetsSidesSpec)) {
            return false;
        }

        SourceInsets own = this.insets;
        SourceInsets other = ((InsetsSidesSpec) object).insets;

        if (!HostnameUtils.areEqual(own, other)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the insets hash with a fixed constant, which keeps it in line with equals,
        // since both depend only on insets.
        int i = this.insets.hashCode() * 31;
        return (i + 32);
    }

    @Override
    public final String toString() {
        // Produces text such as (X only WindowInsetsSides(Bottom)), where X is the insets' own
        // string.
        StringBuilder sb = new StringBuilder("(");
        StringBuilder sb2 = new StringBuilder("WindowInsetsSides(");
        StringBuilder sb3 = new StringBuilder();
        if (sb3.length() > 0) {
            sb3.append('+');
        }
        String str = "Bottom";
        sb3.append(str);
        sb2.append(sb3.toString());
        sb2.append(')');
        sb.append(this.insets);
        sb.append(" only ");
        sb.append(sb2.toString());
        sb.append(')');
        return sb.toString();
    }
}
