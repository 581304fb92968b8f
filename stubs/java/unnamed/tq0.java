// Stand-in for androidx.appcompat.view.menu.MenuBuilder (minified name); the same type as MenuBuilder.
package unnamed;

public class tq0 extends MenuBuilder {
}
