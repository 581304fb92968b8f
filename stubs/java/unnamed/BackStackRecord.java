// Stand-in for androidx.fragment.app.BackStackRecord: the operations of one fragment transaction.
package unnamed;

import java.util.ArrayList;

/**
 * Only fields: unlike the real record, nothing here adds, commits or runs the operations.
 */
public class BackStackRecord {
    public final ArrayList ops = new ArrayList();
    public boolean committed;
    public int transition;
    public String name;
    public int titleResId;
    public int breadCrumbIndex;
    public CharSequence titleText;
    public int shortTitleResId;
    public CharSequence shortTitleText;
    public ArrayList sharedElementSourceNames;
    public ArrayList sharedElementTargetNames;
    public boolean addToBackStack;
}
