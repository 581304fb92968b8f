package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * What one app (tracker name) reached in a session: its first-party companies, the third-party
 * tracking endpoints, the CNAME-cloaked hops ("host -> target"), and the bytes and calls of its
 * connections. AppCascade is the name the analyzer builds it under.
 */
public class ThirdPartyCascade {
    public final String app;
    public final List primary;
    public final List thirdParty;
    public final List cloaked;
    public final long bytes;
    public final long calls;

    public ThirdPartyCascade(String app, List primary, List thirdParty, List cloaked, long bytes, long calls) {
        this.app = app;
        this.primary = primary;
        this.thirdParty = thirdParty;
        this.cloaked = cloaked;
        this.bytes = bytes;
        this.calls = calls;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ThirdPartyCascade)) return false;
        ThirdPartyCascade other = (ThirdPartyCascade) obj;
        return this.bytes == other.bytes && this.calls == other.calls && Objects.equals(this.app, other.app)
                && Objects.equals(this.primary, other.primary) && Objects.equals(this.thirdParty, other.thirdParty)
                && Objects.equals(this.cloaked, other.cloaked);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.app, this.primary, this.thirdParty, this.cloaked, this.bytes, this.calls);
    }
}
