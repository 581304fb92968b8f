// Stand-in for androidx.fragment.app.Fragment as a back stack operation names it: its unique key (who).
package unnamed;

public class Fragment {
    public String who;
}
