package unnamed;

import com.draroza.ui.MainActivity;

/**
 * The main screen's theme callback, kept as a reference to the activity's setNightMode (tag 3): the
 * switch and the chips give it the dark choice.
 */
public final class AdaptedFunction extends Erased implements Painter {
    public final byte tag;

    public AdaptedFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte tag) {
        super(arity, receiver, owner, name, signature, flags);
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object dark) {
        ((MainActivity) receiver).setNightMode((Boolean) dark);
        return EmptyResult.INSTANCE;
    }
}
