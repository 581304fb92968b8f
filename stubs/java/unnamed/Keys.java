// Stand-in for the delegated semantics properties of SemanticsPropertiesKt, in declaration order.
package unnamed;

public final class Keys {
    public static final Key[] KEYS = {new Property("stateDescription"), new Property("progressBarRangeInfo"), new Property("paneTitle"),
            new Property("liveRegion"), new Property("focused"), new Property("isContainer"), new Property("isTraversalGroup")};

    /** One delegated property, by name. */
    public static final class Property implements Key {
        public final String name;

        public Property(String name) {
            this.name = name;
        }
    }
}
