// Stand-in for Compose foundation's MutatorMutex.
package unnamed;

public final class tv0 {
}
