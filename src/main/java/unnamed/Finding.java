/*
 * Holds one privacy finding as a value: equality and hashing cover all five fields.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * One privacy finding. category 1 security, 2 data volume, 3 compliance; severity 1 low, 2
 * medium, 3 high (0 stands for none). samples holds the evidence lines, shared as given.
 */
public class Finding {
    public final int category;
    public final int severity;
    public final String title;
    public final String description;
    public final List samples;

    public Finding(int category, int severity, String title, String description, List samples) {
        this.category = category;
        this.severity = severity;
        this.title = title;
        this.description = description;
        this.samples = samples;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Finding)) return false;
        Finding other = (Finding) obj;
        // samples is compared with the list's own equals, so two findings with equal evidence in
        // the same order are equal.
        return this.category == other.category && this.severity == other.severity
                && Objects.equals(this.title, other.title) && Objects.equals(this.description, other.description)
                && Objects.equals(this.samples, other.samples);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.category, this.severity, this.title, this.description, this.samples);
    }

    @Override
    public String toString() {
        // Gives the severity through Messages.describe and shows only the number of samples. The
        // description is left out, and samples must not be null here.
        return "Finding{category=" + this.category + ", severity=" + Messages.describe(this.severity)
                + ", title='" + this.title + "', samples=" + this.samples.size() + "}";
    }
}
