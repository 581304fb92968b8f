// Stand-in for Updater.set and stringResource read under the name ComposeSupport.
package unnamed;

public final class ComposeSupport {
    public static void set(tq composer, Object setter, Object value) {
        NodeUpdater.set(composer, setter, value);
    }

    public static String stringResource(int id, tq composer) {
        return StringResources.stringResource(id, composer);
    }
}
