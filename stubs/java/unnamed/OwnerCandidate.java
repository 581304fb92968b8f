// Stand-in for Compose's intrinsics owner of a layout node: the node and the measure policy used for its intrinsic sizes.
package unnamed;

public class OwnerCandidate {
    public Object node;
    public Object policy;

    @SuppressWarnings("unchecked")
    public <T> T measurePolicy() {
        return (T) policy;
    }
}
