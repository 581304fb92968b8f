// Stand-in for the Switch thumb's content parameter (minified type of a SwitchImpl parameter).
package unnamed;

public interface at0 {
}
