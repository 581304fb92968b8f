package unnamed;

import java.util.List;

/**
 * The analyzer's name for a ThirdPartyCascade.
 */
public class AppCascade extends ThirdPartyCascade {
    public AppCascade(String app, List primary, List thirdParty, List cloaked, long bytes, long calls) {
        super(app, primary, thirdParty, cloaked, bytes, calls);
    }
}
