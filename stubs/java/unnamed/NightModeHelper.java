// Stand-in for AppCompatDelegate.setDefaultNightMode: keeps the app-wide night mode (-1 follow system, 1 no, 2 yes).
package unnamed;

public final class NightModeHelper {
    public static volatile int mode = -1;

    public static void apply(int nightMode) {
        mode = nightMode;
    }
}
