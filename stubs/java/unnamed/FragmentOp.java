// Stand-in for androidx.fragment.app.FragmentTransaction.Op: one command with its animations and the
// lifecycle states (Lifecycle.State in the library; only their ordinals are read) of its fragment.
package unnamed;

public class FragmentOp {
    public int cmd;
    public Fragment fragment;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public Enum oldState;
    public Enum newState;
}
