package unnamed;

import java.util.Comparator;

/**
 * One comparator for the analyzer's lists, picked by mode; each sorts the larger first:
 * 17 findings by severity, 18 cascades by third-party count then bytes, 19 spreads by company
 * count then server count, 20 countries by bytes then calls. Ties in 18-20 fall back to the name,
 * case-insensitively.
 */
public final class CodedComparator implements Comparator {
    public final byte mode;

    public CodedComparator(byte mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int result;
        switch (this.mode) {
            case 17:
                return Integer.compare(((Finding) second).severity, ((Finding) first).severity);
            case 18: {
                ThirdPartyCascade a = (ThirdPartyCascade) first;
                ThirdPartyCascade b = (ThirdPartyCascade) second;
                result = Integer.compare(b.thirdParty.size(), a.thirdParty.size());
                if (result == 0) result = Long.compare(b.bytes, a.bytes);
                return result != 0 ? result : String.CASE_INSENSITIVE_ORDER.compare(a.app, b.app);
            }
            case 19: {
                CompanySpread a = (CompanySpread) first;
                CompanySpread b = (CompanySpread) second;
                result = Integer.compare(b.companyCount, a.companyCount);
                if (result == 0) result = Integer.compare(b.serverCount, a.serverCount);
                return result != 0 ? result : String.CASE_INSENSITIVE_ORDER.compare(a.app, b.app);
            }
            default: {
                CountryStats a = (CountryStats) first;
                CountryStats b = (CountryStats) second;
                result = Long.compare(b.bytes, a.bytes);
                if (result == 0) result = Long.compare(b.calls, a.calls);
                return result != 0 ? result : String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
            }
        }
    }
}
