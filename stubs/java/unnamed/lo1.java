// Stand-in for the Switch thumb's state parameter (minified type of a SwitchImpl parameter).
package unnamed;

public interface lo1 {
}
