// Stand-in for RowScope (minified): the receiver of a row's content.
package unnamed;

public class cc1 {
    public static final cc1 instance = new cc1();
}
