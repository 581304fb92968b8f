// Stand-in for AppCompat's MenuBuilder, as the menu callbacks receive it.
package unnamed;

public class MenuModel {
}
