// Stand-in for Compose foundation's MutatePriority.
package unnamed;

public enum ov0 {
    Default, UserInput, PreventUserInput
}
