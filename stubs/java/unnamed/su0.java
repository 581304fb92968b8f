// Stand-in for SwitchColors; ToggleColors implements it (minified type of a SwitchImpl parameter).
package unnamed;

public interface su0 {
}
