package unnamed;

import java.util.Locale;

/**
 * A destination's map tier against the user's fix: in the user's own country LOW, abroad HIGH,
 * MEDIUM when either country is unknown.
 */
public final class PinStatusResolver {
    public final PinPriority priority;

    public PinStatusResolver(PinPriority priority) {
        this.priority = priority;
    }

    public static PinStatusResolver resolve(Destination destination, LocationFix fix) {
        String country = destination != null && destination.attribution != null
                ? destination.attribution.countryCode : null;
        String userCountry = fix != null ? fix.detail : null;
        if (country == null || country.trim().isEmpty() || userCountry == null || userCountry.trim().isEmpty()) {
            return new PinStatusResolver(PinPriority.MEDIUM);
        }
        boolean home = country.trim().toUpperCase(Locale.ROOT).equals(userCountry.trim().toUpperCase(Locale.ROOT));
        return new PinStatusResolver(home ? PinPriority.LOW : PinPriority.HIGH);
    }
}
