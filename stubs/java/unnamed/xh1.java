// Stand-in for the Switch thumb's shape parameter (minified type of a SwitchImpl parameter).
package unnamed;

public interface xh1 {
}
