// Stand-in for Kotlin's CoroutineSingletons.
package unnamed;

public enum lu {
    COROUTINE_SUSPENDED, UNDECIDED, RESUMED
}
