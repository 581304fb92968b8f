/*
 * Immutable value that groups every input of one text layout: text, style, placeholders, line
 * limit, wrapping, overflow mode, density, direction, font resolver and packed constraints.
 * equals, hashCode and toString each cover all ten fields, so two inputs match only when every one
 * of them matches.
 */
package unnamed;

import java.util.List;

public final class TextLayoutInput {
    public final StyledText text;
    public final TextStyleSpec style;
    public final List placeholders;
    public final int maxLines;
    public final boolean softWrap;
    /**
     * Mode code that toString names: 1 Clip, 2 Ellipsis, 3 Visible, anything else Invalid.
     */
    public final byte overflow;
    public final ScreenDensity density;
    public final LayoutDirectionKind layoutDirection;
    public final FontResolver fontFamilyResolver;
    /**
     * Packed constraint value, compared through ConstraintsUtil.isEqual and printed through
     * ConstraintsUtil.describe instead of as a raw long.
     */
    public final long constraints;

    public TextLayoutInput(StyledText text, TextStyleSpec style, List placeholders, int maxLines, boolean softWrap, int overflow, ScreenDensity density, LayoutDirectionKind layoutDirection, FontResolver fontFamilyResolver, long constraints) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        // The narrowing cast keeps only the low 8 bits, so 257 is stored as 1.
        this.overflow = (byte) overflow;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.constraints = constraints;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextLayoutInput) {
                TextLayoutInput textLayoutInput = (TextLayoutInput) obj;
                StyledText otherText = textLayoutInput.text;
                // layoutDirection is compared by reference; the other object fields go through
                // Preconditions.areEqual, and constraints through ConstraintsUtil.
                if (Preconditions.areEqual(this.text, otherText) && Preconditions.areEqual(this.style, textLayoutInput.style) && Preconditions.areEqual(this.placeholders, textLayoutInput.placeholders) && this.maxLines == textLayoutInput.maxLines && this.softWrap == textLayoutInput.softWrap && this.overflow == textLayoutInput.overflow && Preconditions.areEqual(this.density, textLayoutInput.density) && this.layoutDirection == textLayoutInput.layoutDirection && Preconditions.areEqual(this.fontFamilyResolver, textLayoutInput.fontFamilyResolver) && ConstraintsUtil.isEqual(this.constraints, textLayoutInput.constraints)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order from text to constraints, with the int and boolean
        // fields folded in through helpers; any null object field throws NullPointerException
        // here.
        return Long.hashCode(this.constraints) + ((this.fontFamilyResolver.hashCode() + ((this.layoutDirection.hashCode() + ((this.density.hashCode() + Messages.hashIntField(this.overflow, Checks.hashBooleanField((((this.placeholders.hashCode() + ((this.style.hashCode() + (this.text.hashCode() * 31)) * 31)) * 31) + this.maxLines) * 31, 31, this.softWrap), 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextLayoutInput(text=");
        sb.append((Object) this.text);
        sb.append(", style=");
        sb.append(this.style);
        sb.append(", placeholders=");
        sb.append(this.placeholders);
        sb.append(", maxLines=");
        sb.append(this.maxLines);
        sb.append(", softWrap=");
        sb.append(this.softWrap);
        sb.append(", overflow=");
        byte overflowValue = this.overflow;
        // Overflow 2 prints "Ellipsis"; 0 or an unlisted code prints "Invalid".
        sb.append((Object) (overflowValue == 1 ? "Clip" : overflowValue == 2 ? "Ellipsis" : overflowValue == 3 ? "Visible" : "Invalid"));
        sb.append(", density=");
        sb.append(this.density);
        sb.append(", layoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", fontFamilyResolver=");
        sb.append(this.fontFamilyResolver);
        sb.append(", constraints=");
        sb.append((Object) ConstraintsUtil.describe(this.constraints));
        sb.append(')');
        return sb.toString();
    }
}
