package unnamed;

import java.util.Set;

/**
 * One app that fanned out to several companies or servers. companies may be null.
 */
public final class CompanySpread {
    public final String app;
    public final int companyCount;
    public final int serverCount;
    public final Set companies;

    public CompanySpread(String app, int companyCount, int serverCount, Set companies) {
        this.app = app;
        this.companyCount = companyCount;
        this.serverCount = serverCount;
        this.companies = companies;
    }
}
