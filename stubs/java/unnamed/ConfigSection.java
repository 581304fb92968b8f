// Stand-in for the composable RiskSummaryContent kind 1 calls with an enabled flag and content; the stand-in
package unnamed;

// runs the content (nothing constructs that kind in the app).
public final class ConfigSection {
    public static void content(boolean enabled, ConfigSnapshot content, tq composer, int changed) {
        content.invoke(composer, changed & 14);
    }
}
