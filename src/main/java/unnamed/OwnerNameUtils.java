/*
 * Picks a display name for the owner of a network address from up to four sources: a WHOIS
 * organisation name, an ISP name, a reverse-DNS domain and a legacy domain. resolveOwnerName
 * normalises each source with extractOrgName, then tries to map the names and the rDNS domain to a
 * well-known provider through PROVIDER_RULES, in that order. Failing that, it takes the first
 * usable candidate, keeping registry names only as a fallback, and lets a provider found in the
 * legacy domain win when the pick looks like generic infrastructure. Results are shortened by
 * truncateName, and all shared state is static and fixed once the class is initialised.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class OwnerNameUtils {
    /**
     * Matches a leading AS number plus its separator (dash, en or em dash, colon, or spaces), so
     * "AS15169 Google" loses "AS15169 " in extractOrgName.
     */
    public static final Pattern ASN_PREFIX_PATTERN =
        Pattern.compile("^(?i)AS\\d+(?:\\s*[-–—:]\\s*|\\s+|$)");
    /**
     * Matches one trailing legal-form suffix together with its leading comma, space or dash and
     * any trailing commas, spaces or dots; for example ", Inc." in "Example, Inc.".
     */
    public static final Pattern ORG_SUFFIX_PATTERN =
        Pattern.compile(
            "(?i)(?:[,\\s]+|\\s*-\\s*)(?:incorporated|inc\\.?|l\\.l\\.c\\.?|llc\\.?"
                + "|l\\.l\\.p\\.?|llp\\.?|limited|ltd\\.?|corporation|corp\\.?"
                + "|gmbh|b\\.v\\.?|n\\.v\\.?|s\\.a\\.s\\.?|s\\.a\\.?|s\\.r\\.l\\.?"
                + "|s\\.p\\.a\\.?|p\\.l\\.c\\.?|plc|sas|pte\\.?|pty\\.?|pbc|co\\.?|ag|ab|k\\.k\\.?)"
                + "[,\\s.]*$");

    /**
     * Order matters: both find methods return the first rule whose pattern finds a match, so a
     * name containing both tiktok and bytedance maps to TikTok.
     */
    public static final List<ProviderRule> PROVIDER_RULES;

    static {
        List<ProviderRule> rules = new ArrayList<>(22);
        rules.add(new ProviderRule("Google",
            "(?i)(?:google|youtube|youtu\\.be|doubleclick"
                + "|(?:^|[^a-z0-9])(?:1e100\\.net|gstatic|gvt[12]\\.com)(?:$|[^a-z0-9]))"));
        // Short tokens are wrapped in non-alphanumeric or edge boundaries so they only match as
        // whole tokens: "aws" matches in "aws.example" but not in "laws".
        rules.add(new ProviderRule("Amazon",
            "(?i)(?:amazon|cloudfront"
                + "|(?:^|[^a-z0-9])(?:aws|a2z\\.com)(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("Cloudflare",
            "(?i)(?:cloudflare"
                + "|(?:^|[^a-z0-9])one\\.one\\.one\\.one(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("GitHub",
            "(?i)(?:github|(?:^|[^a-z0-9])ghcr\\.io(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("Microsoft",
            "(?i)(?:microsoft|msedge|office365|windowsupdate|xboxlive"
                + "|(?:^|[^a-z0-9])(?:azure(?:edge|websites|dns|fd|staticapps|api|cdn|cloud|container|cr|devops|ms)?"
                + "|(?:msn|live|bing|office|outlook|skype)\\.com)"
                + "(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("Meta",
            "(?i)(?:facebook|instagram|whatsapp|fbcdn|fbsbx"
                + "|(?:^|[^a-z0-9])(?:meta[\\s-]+platforms|meta\\.com|threads\\.net)(?:$|[^a-z0-9])"
                + "|^meta$)"));
        rules.add(new ProviderRule("Apple",
            "(?i)(?:icloud|aaplimg"
                + "|(?:^|[^a-z0-9])(?:apple|mzstatic)(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("Akamai",
            "(?i)(?:akamai"
                + "|(?:^|[^a-z0-9])(?:edgekey|edgesuite)\\.net(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("Fastly",
            "(?i)(?:^|[^a-z0-9])fastly(?:lb)?(?:$|[^a-z0-9])"));
        rules.add(new ProviderRule("Wikimedia",
            "(?i)(?:wikimedia|wikipedia|wiktionary|wikibooks|wikidata)"));
        rules.add(new ProviderRule("Netflix",
            "(?i)(?:netflix|nflxvideo|nflximg|nflxso|nflxext)"));
        rules.add(new ProviderRule("Oracle",
            "(?i)(?:^|[^a-z0-9])oracle(?:cloud)?(?:$|[^a-z0-9])"));
        rules.add(new ProviderRule("DigitalOcean",
            "(?i)(?:digitalocean|digital[\\s-]+ocean)"));
        rules.add(new ProviderRule("Hetzner",
            "(?i)(?:hetzner)"));
        rules.add(new ProviderRule("OVH",
            "(?i)(?:^|[^a-z0-9])ovh(?:cloud)?(?:$|[^a-z0-9])"));
        rules.add(new ProviderRule("TikTok",
            "(?i)(?:tiktok)"));
        rules.add(new ProviderRule("ByteDance",
            "(?i)(?:bytedance|byteoversea|ibytedtos)"));
        rules.add(new ProviderRule("Reddit",
            "(?i)(?:(?:^|[^a-z0-9])reddit(?:static|media)?(?:$|[^a-z0-9])"
                + "|(?:^|[^a-z0-9])redd\\.it(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("Spotify",
            "(?i)(?:spotify|(?:^|[^a-z0-9])scdn\\.co(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("Discord",
            "(?i)(?:^|[^a-z0-9])discord(?:app)?(?:$|[^a-z0-9])"));
        rules.add(new ProviderRule("OpenAI",
            "(?i)(?:openai|(?:^|[^a-z0-9])(?:open[\\s-]+ai|chatgpt|oaistatic|oaiusercontent)(?:$|[^a-z0-9]))"));
        rules.add(new ProviderRule("Anthropic",
            "(?i)(?:anthropic|(?:^|[^a-z0-9])claude\\.ai(?:$|[^a-z0-9]))"));
        // Wrapped as unmodifiable so the shared list cannot be changed after initialisation.
        PROVIDER_RULES = Collections.unmodifiableList(rules);
    }

    /**
     * Recognises regional registries and IANA-style names; resolveOwnerName uses it to demote such
     * candidates below any other usable name.
     */
    public static final Pattern REGISTRY_PATTERN = Pattern.compile(
        "(?i)(?:^|[^a-z0-9])(?:"
            + "apnic|arin|ripe|lacnic|afrinic|iana"
            + "|internet\\s+registry|registry\\s+for\\s+internet\\s+numbers"
            + "|internet\\s+assigned\\s+numbers"
            + "|network\\s+information\\s+cent(?:er|re)"
            + "|network\\s+coordination\\s+cent(?:er|re)"
            + ")(?:$|[^a-z0-9])"
    );

    /**
     * Contains every REGISTRY_PATTERN alternative plus generic network terms and large carrier
     * names; for example "Example Broadband" matches through "broadband".
     */
    public static final Pattern INFRA_PATTERN = Pattern.compile(
        "(?i)(?:^|[^a-z0-9])(?:"
            // Registries
            + "apnic|arin|ripe|lacnic|afrinic|iana"
            + "|internet\\s+registry|registry\\s+for\\s+internet\\s+numbers"
            + "|internet\\s+assigned\\s+numbers"
            + "|network\\s+information\\s+cent(?:er|re)"
            + "|network\\s+coordination\\s+cent(?:er|re)"
            // Network infrastructure generics
            + "|isp|cdn[0-9]*|edgecast|limelight|edgio|stackpath|bunnycdn"
            + "|broadband|cable|telecom(?:munications?)?|telekom"
            + "|hosting|colocation|datacenter|data\\s+cent(?:er|re)"
            + "|transit|backbone|fiber|fibre|wireless|mobile\\s+network"
            // Major ISP tokens
            + "|comcast|verizon|charter|vodafone|telefonica"
            + "|orange\\s+(?:s\\.?a\\.?|france|telecom|business|mobile)"
            + "|t-mobile|at&t|att\\s+services|cox\\s+communications"
            + "|shaw\\s+communications|bt\\s+plc|ntt|telia"
            + "|cogent|level\\s*3|lumen|hurricane\\s+electric|zayo|gtt"
            + ")(?:$|[^a-z0-9])"
    );

    // Cuts names longer than 40 chars, preferring a word boundary at or after index 20.
    public static String truncateName(String name) {
        if (name.length() <= 40) {
            return name;
        }
        // Index 39 is the last char kept by a 40-char cut; if it is a high surrogate, the cut
        // moves back to 38 so a surrogate pair is not split.
        int safeMax = 39;
        if (Character.isHighSurrogate(name.charAt(safeMax))) {
            safeMax--;
        }
        // Only for a full 40-char cut: if char 40 is a separator, the first 40 chars already end
        // at a boundary and are kept after trailing punctuation is trimmed.
        if (safeMax == 39) {
            char next = name.charAt(40);
            if (isBlankChar(next) || next == ',' || next == ';'
                || next == ':' || next == '-' || next == '/'
                || next == '(' || next == ')') {
                String candidate = trimPunctuation(name.substring(0, safeMax + 1));
                if (!candidate.isEmpty()) {
                    return candidate;
                }
            }
        }
        // Otherwise the cut goes at the last space at or before the cut index, provided it lies at
        // index 20 or later; a 50-char name with spaces at 15 and 33 keeps its first 33 chars.
        int lastSpace = name.lastIndexOf(' ', safeMax);
        if (lastSpace >= 20) {
            int cutPos = lastSpace;
            if (cutPos > 0 && Character.isHighSurrogate(name.charAt(cutPos - 1))) {
                cutPos--;
            }
            String candidate = trimPunctuation(name.substring(0, cutPos));
            if (!candidate.isEmpty()) {
                return candidate;
            }
        }
        // Hard cut as a last resort; if trimming leaves nothing, the raw prefix is returned, so a
        // name longer than 40 chars never yields an empty result.
        String hard = trimPunctuation(name.substring(0, safeMax + 1));
        if (hard.isEmpty()) {
            return name.substring(0, safeMax + 1);
        }
        return hard;
    }

    /**
     * Normalises one source value and returns null when nothing usable is left. Domains lose
     * trailing dots, with whitespace collapsed again after each one, while other values lose a
     * leading AS number. The value is then rejected if ValidationUtils.isValidHost accepts it, if
     * it has no letter or digit, or if it is an N/A-style placeholder.
     */
    public static String extractOrgName(String value, boolean isDomain) {
        String cleaned = collapseWhitespace(value);
        if (cleaned == null) return null;
        if (isDomain) {
            while (cleaned.endsWith(".")) {
                cleaned = collapseWhitespace(cleaned.substring(0, cleaned.length() - 1));
                if (cleaned == null) return null;
            }
        } else {
            cleaned = collapseWhitespace(ASN_PREFIX_PATTERN.matcher(cleaned).replaceFirst(""));
            if (cleaned == null) return null;
        }
        if (ValidationUtils.isValidHost(cleaned)) return null;
        if (!hasLetterOrDigit(cleaned)) return null;
        if (ValidationUtils.isNaOrPlaceholder(cleaned)) return null;
        return cleaned;
    }

    /**
     * Turns each run of blank chars into one space, drops leading and trailing blanks, and returns
     * null instead of an empty string, so callers check a single null case.
     */
    public static String collapseWhitespace(String input) {
        if (input == null) return null;
        int len = input.length();
        StringBuilder sb = new StringBuilder(len);
        // Starting as true suppresses a space before the first non-blank char.
        boolean lastWasSpace = true;
        for (int i = 0; i < len; i++) {
            char c = input.charAt(i);
            if (isBlankChar(c)) {
                if (!lastWasSpace) {
                    sb.append(' ');
                    lastWasSpace = true;
                }
            } else {
                sb.append(c);
                lastWasSpace = false;
            }
        }
        int slen = sb.length();
        if (slen > 0 && sb.charAt(slen - 1) == ' ') sb.setLength(slen - 1);
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * Keeps the last two labels of the lowercased host, or the last three when the second-level
     * label is one of the listed categories under a two-letter TLD: "a.b.example.co.uk" gives
     * "example.co.uk", and "cdn.example.com" gives "example.com". One.one.one.one and its
     * subdomains are special-cased, because the two-label result "one.one" would not match the
     * Cloudflare rule.
     */
    public static String registrableDomain(String legacyDomain) {
        if (legacyDomain == null) return null;
        String host = legacyDomain.toLowerCase(Locale.ROOT);
        if ("one.one.one.one".equals(host) || host.endsWith(".one.one.one.one")) {
            return "one.one.one.one";
        }
        int lastDot = host.lastIndexOf('.');
        // With no dot, a dot only at index 0, or a trailing dot, the lowercased host is returned
        // unchanged.
        if (lastDot <= 0 || lastDot == host.length() - 1) return host;
        int secondDot = host.lastIndexOf('.', lastDot - 1);
        if (secondDot < 0) return host;
        String tld = host.substring(lastDot + 1);
        String sld = host.substring(secondDot + 1, lastDot);
        boolean isCcSld = tld.length() == 2
            && ("co".equals(sld) || "com".equals(sld) || "net".equals(sld)
            || "org".equals(sld) || "gov".equals(sld) || "edu".equals(sld)
            || "ac".equals(sld) || "ne".equals(sld) || "or".equals(sld));
        if (isCcSld) {
            int thirdDot = host.lastIndexOf('.', secondDot - 1);
            return thirdDot >= 0 ? host.substring(thirdDot + 1) : host;
        }
        return host.substring(secondDot + 1);
    }

    /**
     * Steps by code point, so letters outside the Basic Multilingual Plane count; throws on null.
     */
    public static boolean hasLetterOrDigit(String value) {
        int len = value.length();
        for (int i = 0; i < len; ) {
            int cp = Character.codePointAt(value, i);
            if (Character.isLetterOrDigit(cp)) return true;
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * Every char up to U+0020, control chars included, counts as blank, as does anything
     * Character.isWhitespace accepts.
     */
    public static boolean isBlankChar(char c) {
        return c <= ' ' || Character.isWhitespace(c);
    }

    /**
     * Only the registrable domain is tested, so "host.compute.amazonaws.com" is matched as
     * "amazonaws.com", which the Amazon rule finds through "amazon".
     */
    public static String findProviderByDomain(String rdnsDomain) {
        if (rdnsDomain == null) return null;
        String registrable = registrableDomain(rdnsDomain);
        if (registrable == null) return null;
        for (int i = 0, n = PROVIDER_RULES.size(); i < n; i++) {
            ProviderRule rule = PROVIDER_RULES.get(i);
            if (rule.pattern.matcher(registrable).find()) return rule.name;
        }
        return null;
    }

    /**
     * Each rule is tried on the raw name and then on its suffix-stripped form before moving to the
     * next rule, so rule order outranks form. The stripped form lets anchored patterns such as
     * Meta's ^meta$ match "Meta, Inc.", which reduces to "Meta".
     */
    public static String findProviderByName(String rawOrgName) {
        if (rawOrgName == null) return null;
        String stripped = stripOrgSuffix(rawOrgName);
        for (int i = 0, n = PROVIDER_RULES.size(); i < n; i++) {
            ProviderRule rule = PROVIDER_RULES.get(i);
            if (rule.pattern.matcher(rawOrgName).find()) return rule.name;
            if (!stripped.equals(rawOrgName) && rule.pattern.matcher(stripped).find())
                return rule.name;
        }
        return null;
    }

    public static String resolveOwnerName(
        String whoisOrgName, String ipApiIsp,
        String rdnsRegistrableDomain, String legacyDomainName) {

        // The two names are normalised as organisations (AS prefix removed) and the two domains as
        // domains (trailing dots removed).
        String rawWhoisOrgName = extractOrgName(whoisOrgName, false);
        String rawIspName = extractOrgName(ipApiIsp, false);
        String rdnsDomain = extractOrgName(rdnsRegistrableDomain, true);
        String rawLegacyDomain = extractOrgName(legacyDomainName, true);

        // Provider lookups run in fixed priority: WHOIS name, then ISP name, then rDNS domain; the
        // legacy domain is consulted only later.
        String providerFromWhoisName = findProviderByName(rawWhoisOrgName);
        if (providerFromWhoisName != null) return providerFromWhoisName;

        String providerFromIspName = findProviderByName(rawIspName);
        if (providerFromIspName != null) return providerFromIspName;

        String providerFromRdns = findProviderByDomain(rdnsDomain);
        if (providerFromRdns != null) return providerFromRdns;

        String chosenRaw = null;
        String chosenCleaned = null;

        // The legacy domain is not a candidate here; it serves only as a provider source or as the
        // final fallback.
        String[] candidates = {rawWhoisOrgName, rawIspName, rdnsDomain};
        for (int i = 0; i < 3; i++) {
            String raw = candidates[i];
            if (raw == null) continue;
            // Only the two names at indices 0 and 1 are suffix-stripped; index 2 is the rDNS
            // domain and is kept as is.
            String cleaned = i != 2 ? stripOrgSuffix(raw) : raw;
            // The checks are repeated on the stripped, collapsed value, because stripping can
            // change what extractOrgName already accepted.
            cleaned = collapseWhitespace(cleaned);
            if (cleaned == null) continue;
            if (!hasLetterOrDigit(cleaned)) continue;
            if (ValidationUtils.isNaOrPlaceholder(cleaned)) continue;
            if (ValidationUtils.isValidHost(cleaned)) continue;
            // A registry name is only kept as a fallback; the first non-registry candidate wins.
            if (!REGISTRY_PATTERN.matcher(raw).find()) {
                chosenRaw = raw;
                chosenCleaned = cleaned;
                break;
            }
            if (chosenRaw == null) {
                chosenRaw = raw;
                chosenCleaned = cleaned;
            }
        }

        // A provider found in the legacy domain overrides the pick when nothing was chosen or the
        // choice matches INFRA_PATTERN: chosen "Example Telecom" with legacy domain
        // "cdn.cloudflare.com" yields "Cloudflare".
        if (rawLegacyDomain != null) {
            boolean preferRdnsForInfra = chosenRaw == null
                || INFRA_PATTERN.matcher(chosenRaw).find();
            if (preferRdnsForInfra) {
                String result = findProviderByDomain(rawLegacyDomain);
                if (result != null) return result;
            }
        }

        // The cleaned form is returned, so a WHOIS name "Example Hosting Ltd." comes out as
        // "Example Hosting".
        if (chosenCleaned != null) return truncateName(chosenCleaned);

        // The legacy domain is returned as normalised, not reduced to its registrable part.
        if (rawLegacyDomain != null) {
            return truncateName(rawLegacyDomain);
        }

        return null;
    }

    /**
     * Peels up to four stacked suffixes and stops early when none matches or when removing one
     * would leave nothing. For example, "Example Holdings Co., Ltd." loses ", Ltd." and then "
     * Co.", giving "Example Holdings". Null input gives "".
     */
    public static String stripOrgSuffix(String name) {
        String currentName = trimPunctuation(name);
        for (int i = 0; i < 4; i++) {
            Matcher suffixMatcher = ORG_SUFFIX_PATTERN.matcher(currentName);
            if (!suffixMatcher.find()) {
                return currentName;
            }
            String trimmed = currentName.substring(0, suffixMatcher.start());
            trimmed = trimPunctuation(trimmed);
            if (trimmed.isEmpty()) {
                return currentName;
            }
            currentName = trimmed;
        }
        return currentName;
    }

    /**
     * Trims blanks and the listed separators (comma, semicolon, colon, dashes, slash, ampersand)
     * from the end, but only blanks from the start, so " Example & " becomes "Example". Dots are
     * kept, so endings like "Inc." survive.
     */
    public static String trimPunctuation(String value) {
        if (value == null) return "";
        int end = value.length();
        while (end > 0) {
            char c = value.charAt(end - 1);
            if (isBlankChar(c) || c == ',' || c == ';' || c == ':'
                || c == '-' || c == '–' || c == '—' || c == '/' || c == '&') {
                end--;
            } else {
                break;
            }
        }
        int start = 0;
        while (start < end && isBlankChar(value.charAt(start))) {
            start++;
        }
        return value.substring(start, end);
    }
}
