package unnamed;

import java.security.SecureRandom;

/** Source of initial TCP sequence numbers. */
public final class RandomSource {
    public final SecureRandom random = new SecureRandom();
}
