// Stand-in for Compose's SemanticsPropertyKey under the name a scope's flag is set by.
package unnamed;

public final class Tag extends SemanticsKey {
    public Tag(String name) {
        super(name);
    }
}
