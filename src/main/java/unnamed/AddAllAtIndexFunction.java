/*
 * Function object that inserts a fixed collection at a fixed index into the list passed to h and
 * returns addAll's result as a Boolean.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class AddAllAtIndexFunction extends CompositionLocalBase implements Painter {
    public final int index;
    public final Collection elements;

    public AddAllAtIndexFunction(int index, Collection elements) {
        super(1);
        this.index = index;
        this.elements = elements;
    }

    @Override
    public final Object h(Object obj) {
        return Boolean.valueOf(((List) obj).addAll(this.index, this.elements));
    }
}
