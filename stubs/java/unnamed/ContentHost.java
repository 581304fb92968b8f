// Stand-in for Compose's SaveableStateHolder: renders content under a key.
package unnamed;

public interface ContentHost {
    void render(Object key, Object content, GroupComposer composer, int changedFlags);
}
