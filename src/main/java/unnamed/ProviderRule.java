package unnamed;

import java.util.regex.Pattern;

/** A known owner name and the pattern that recognises it in an organisation or host name. */
public final class ProviderRule {
    public final String name;
    public final Pattern pattern;

    public ProviderRule(String name, String regex) {
        this.name = name;
        this.pattern = Pattern.compile(regex);
    }
}
