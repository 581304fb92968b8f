/*
 * Checks the static StatsPresenter.buildUiState, which turns an engine snapshot and an optional
 * location fix into a UiRenderModel, with no activity running. engineWith builds a real engine
 * from rows of flow data, each giving an outgoing and an incoming record, an app and a hand-set
 * attribution, and marks it live. The tests cover totals, status and location labels, company and
 * app groups, badges, the idle model for null input and equality with null fields.
 */
package com.draroza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountingEngine;
import unnamed.CaptureState;
import unnamed.DeliveryScheduler;
import unnamed.DestinationAttribution;
import unnamed.EngineSnapshot;
import unnamed.FlowRow;
import unnamed.GeoPoint;
import unnamed.GroupRow;
import unnamed.LocationFix;
import unnamed.Preconditions2;
import unnamed.StatsPresenter;
import unnamed.TransportProtocol;
import unnamed.UiRenderModel;

/** The screen model the presenter builds from an engine snapshot (job 3) and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsPresenterTest {
    /**
     * A fix in Berlin with a place name, also fed to the activity's location listener in
     * MainActivityTest.
     */
    static final LocationFix BERLIN = new LocationFix(new GeoPoint(52.52, 13.40), "Berlin", "DE", 2, 1000L);

    /** An engine with traffic: ip, bytes sent, bytes received, company, country, app. */
    static AccountingEngine engineWith(Object[]... flows) {
        AccountingEngine engine = new AccountingEngine(new Preconditions2((byte) 4), new DeliveryScheduler());
        for (Object[] flow : flows) {
            String ip = (String) flow[0];
            engine.recordTraffic(ip, 1, (Long) flow[1], TransportProtocol.TCP, true, 443, "host." + ip, 5000L);
            engine.recordTraffic(ip, 2, (Long) flow[2], TransportProtocol.TCP, false, 443, null, 6000L);
            engine.recordApp(ip, (String) flow[5]);
            synchronized (engine.lock) {
                engine.entries.get(ip).attribution = new DestinationAttribution((String) flow[3], null, "City " + flow[4],
                        null, null, (String) flow[4], new GeoPoint(40.0, -70.0 - ip.length()), 2);
            }
        }
        engine.setState(new CaptureState(4, 1L, null));
        return engine;
    }

    @Test
    public void snapshotBecomesRowsGroupsPinsAndScore() {
        AccountingEngine engine = engineWith(
                new Object[] {"31.13.64.1", 40000L, 20000L, "Meta", "US", "Instagram"},
                new Object[] {"31.13.64.2", 1000L, 500L, "Meta", "IE", "Browser"},
                new Object[] {"93.184.216.34", 300L, 200L, "Example", "DE", "Browser"});
        UiRenderModel model = StatsPresenter.buildUiState(engine.getSnapshot(), BERLIN);

        // The three flows send 40000 + 1000 + 300 = 41300 bytes; 41300 / 1024 is about 40.33,
        // shown as 40.3 KB.
        assertEquals("40.3 KB", model.totalOutgoingText);
        assertEquals("\u25cf LIVE", model.statusText);
        assertEquals("From: Berlin", model.userLocationText);
        assertEquals(3, model.rows.size());
        assertTrue(!model.mapPins.isEmpty() && !model.mapLinks.isEmpty());
        assertTrue(model.securityScore < 100);

        List<GroupRow> companies = model.companyFlowItems;
        assertEquals("Meta", companies.get(0).label);
        // Meta's subtitle names its first city and country and counts the other one: City US plus
        // City IE gives +1 city.
        assertEquals("City US, US \u00b7 +1 city", companies.get(0).subtitle);
        assertEquals(List.of("31.13.64.1", "31.13.64.2"), companies.get(0).endpointIps);
        assertEquals("Example", companies.get(1).label);
        List<String> apps = new ArrayList<>();
        for (Object row : model.appFlowItems) {
            apps.add(((GroupRow) row).label);
        }
        // Instagram, with 40000 + 20000 = 60000 bytes, comes before Browser, with 1500 + 500 =
        // 2000 spread over two flows.
        assertEquals(List.of("Instagram", "Browser"), apps);
        FlowRow row = (FlowRow) model.rows.get(2);
        // The first row is marked Abroad against the DE fix, while the third row's badge is empty,
        // not null.
        assertEquals("Abroad", ((FlowRow) model.rows.get(0)).badge);
        assertEquals("", row.badge);
    }

    @Test
    public void emptySnapshotIsIdleWithFullScore() {
        // Null snapshot and null fix must still give a whole model: idle, locating text, score 100
        // and empty lists.
        UiRenderModel model = StatsPresenter.buildUiState(null, null);
        assertEquals("\u25cb IDLE", model.statusText);
        assertEquals("Locating your position...", model.userLocationText);
        assertEquals(100, model.securityScore);
        assertTrue(model.rows.isEmpty() && model.companyFlowItems.isEmpty());
    }

    @Test
    public void modelsWithNullTextsCompare() {
        // Equality must hold with null text fields; the built idle model still differs from this
        // blank one.
        UiRenderModel blank = new UiRenderModel(null, null, "0", null, null, List.of(), List.of(), List.of(),
                CaptureState.DEFAULT, null, List.of(), 100, "Low Risk", 0, 0, null, List.of(), List.of());
        assertEquals(blank, new UiRenderModel(null, null, "0", null, null, List.of(), List.of(), List.of(),
                CaptureState.DEFAULT, null, List.of(), 100, "Low Risk", 0, 0, null, List.of(), List.of()));
        assertNotEquals(blank, StatsPresenter.buildUiState(null, null));
    }

    @Test
    public void statusLabelFollowsTheCaptureState() {
        // Codes 1 to 7 index this array at code - 1; codes 1 and 5 both show IDLE.
        String[] labels = {"\u25cb IDLE", "Requesting VPN...", "Permission Denied", "\u25cf LIVE", "\u25cb IDLE", "VPN Revoked", "Error"};
        for (int code = 1; code <= 7; code++) {
            EngineSnapshot snapshot = EngineSnapshot.create(new CaptureState(code, 0L, null), 0L);
            assertEquals(labels[code - 1], StatsPresenter.buildUiState(snapshot, null).statusText);
        }
    }

    @Test
    public void locationLabelFallsBackToCoordinates() {
        // A blank place name counts as none, so the label falls back to coordinates rounded to two
        // decimals: 48.8566 gives 48.86 and 2.3522 gives 2.35.
        LocationFix unnamedPlace = new LocationFix(new GeoPoint(48.8566, 2.3522), " ", null, 1, 1L);
        assertEquals("From: 48.86, 2.35", StatsPresenter.buildUiState(null, unnamedPlace).userLocationText);
    }
}
