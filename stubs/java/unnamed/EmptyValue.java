// Stand-in for the type of Composer.Companion.Empty, under another name (see EmptySentinel).
package unnamed;

public interface EmptyValue extends EmptySentinel {
    HttpsFetcher instance = ComposerEmpty.instance;
}
