// Stand-in for androidx.constraintlayout.widget.ConstraintAttribute: a custom attribute and its type.
package unnamed;

public final class CustomAttribute {
    public final String name;
    public final int type;

    public CustomAttribute(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
