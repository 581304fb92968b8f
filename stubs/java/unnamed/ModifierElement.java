// Stand-in for one Modifier.Element. Plain: it records what it is (kind) and its argument; the node
// tree queries read the test tag, text, content description and click action from these.
package unnamed;

import java.util.List;

public class ModifierElement extends ModifierNode {
    public final String kind;
    public final Object value;

    public ModifierElement(String kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    void collect(List<ModifierElement> list) {
        list.add(this);
    }

    @Override
    public String toString() {
        return kind + "(" + (value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value) + ")";
    }
}
