/*
 * Checks SessionPrivacySummary's constructor through a helper that holds the arguments not under
 * test fixed, so each case varies only the fields it names. The first test feeds mutable lists and
 * padded strings, reads back the normalized values, then clears the source lists to show the
 * summary kept its own read-only copies and compares by value. The second test passes one bad
 * argument at a time and expects IllegalArgumentException for each.
 */
package com.draroza.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import unnamed.AppCascade;
import unnamed.Finding;
import unnamed.SessionPrivacySummary;

/** SessionPrivacySummary validates, trims and copies what it is given. */
public class SessionPrivacySummaryTest {
    private static final List NONE = Collections.emptyList();

    /**
     * Positional wrapper: 20, 3, the two 1s, the two NONE lists and the trailing 0 never change,
     * so its argument order must match the constructor's parameter order exactly.
     */
    private static SessionPrivacySummary summary(long sent, int destinations, String country, List countries,
            int risk, List findings, int score, String label, int thirdParty, List cascades) {
        return new SessionPrivacySummary(sent, 20, 3, destinations, 1, 1, country, countries, NONE, NONE, risk,
                findings, score, label, thirdParty, cascades, 0);
    }

    @Test
    public void trimsAndCopiesItsInputs() {
        ArrayList findings = new ArrayList(Arrays.asList(new Finding(1, 3, "t", "d", Arrays.asList("s"))));
        ArrayList cascades = new ArrayList(Arrays.asList(
                new AppCascade("Game", NONE, Arrays.asList("Ads Co", "Metrics Co"), NONE, 10, 2)));
        // The list entries are trimmed and blank ones dropped, but their case and order are kept,
        // giving [us, de]; only the single country code " de " is upper-cased to DE.
        ArrayList countries = new ArrayList(Arrays.asList(" us ", " ", "de"));
        SessionPrivacySummary s = summary(10, 2, " de ", countries, 3, findings, 100, "  Low ", 0, cascades);

        assertEquals("DE", s.countryCode);
        assertEquals(Arrays.asList("us", "de"), s.destinationCountryCodes);
        assertEquals("Low", s.riskPostureLabel);
        // Clearing the caller's lists after construction leaves the summary's sizes unchanged, so
        // the constructor must not keep references to the lists it was given.
        findings.clear();
        cascades.clear();
        countries.clear();
        assertEquals(1, s.findings.size());
        assertEquals("Game", ((AppCascade) s.thirdPartyCascades.get(0)).app);
        assertEquals(2, s.destinationCountryCodes.size());
        // The stored lists reject changes, so callers cannot alter a built summary.
        assertThrows(UnsupportedOperationException.class, () -> s.findings.add(null));
        // Blank-only lists and a blank country come out as the shared empty list and null.
        SessionPrivacySummary blank = summary(0, 0, " ", Arrays.asList(" "), 1, NONE, 0, "x", 0, NONE);
        assertSame(Collections.EMPTY_LIST, blank.destinationCountryCodes);
        assertNull(blank.countryCode);
        // Equality is by value: fresh but equal Finding and AppCascade objects, plus inputs
        // already in normalized form, give a summary equal to the one built from padded inputs.
        assertEquals(s, summary(10, 2, "DE", Arrays.asList("us", "de"), 3,
                Arrays.asList(new Finding(1, 3, "t", "d", Arrays.asList("s"))), 100, "Low", 0,
                Arrays.asList(new AppCascade("Game", NONE, Arrays.asList("Ads Co", "Metrics Co"), NONE, 10, 2))));
    }

    @Test
    public void rejectsNegativeCountsMissingRiskScoresOutOfRangeBlankLabelsAndNulls() {
        List ok = NONE;
        assertThrows(IllegalArgumentException.class, () -> summary(-1, 0, null, ok, 1, ok, 50, "x", 0, ok));
        assertThrows(IllegalArgumentException.class, () -> summary(0, -1, null, ok, 1, ok, 50, "x", 0, ok));
        // Risk 0 fails while 1 passes, and the score must lie in 0..100: 101 and -1 fail while 50
        // and 100 pass.
        assertThrows(IllegalArgumentException.class, () -> summary(0, 0, null, ok, 0, ok, 50, "x", 0, ok));
        assertThrows(IllegalArgumentException.class, () -> summary(0, 0, null, ok, 1, ok, 101, "x", 0, ok));
        assertThrows(IllegalArgumentException.class, () -> summary(0, 0, null, ok, 1, ok, -1, "x", 0, ok));
        assertThrows(IllegalArgumentException.class, () -> summary(0, 0, null, ok, 1, ok, 50, " ", 0, ok));
        assertThrows(IllegalArgumentException.class, () -> summary(0, 0, null, ok, 1, ok, 50, "x", -1, ok));
        // A null list and a null element are each rejected, for the country list, the findings and
        // the cascades alike, rather than being treated as empty.
        assertThrows(IllegalArgumentException.class, () -> summary(0, 0, null, null, 1, ok, 50, "x", 0, ok));
        assertThrows(IllegalArgumentException.class,
                () -> summary(0, 0, null, Arrays.asList("us", null), 1, ok, 50, "x", 0, ok));
        assertThrows(IllegalArgumentException.class, () -> summary(0, 0, null, ok, 1, null, 50, "x", 0, ok));
        assertThrows(IllegalArgumentException.class,
                () -> summary(0, 0, null, ok, 1, Arrays.asList((Object) null), 50, "x", 0, ok));
        assertThrows(IllegalArgumentException.class,
                () -> summary(0, 0, null, ok, 1, ok, 50, "x", 0, Arrays.asList((Object) null)));
    }
}
