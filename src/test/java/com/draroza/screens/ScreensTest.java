/*
 * Robolectric tests for the activity's Compose UI. They find nodes by test tag or text in the
 * ComposeView's node tree, click them, and check the result in the view model, the activity's
 * state holders, the map view, shared preferences and the capture engine. start, traffic, model,
 * idle, activity, engine and app come from ActivityTestBase, and click idles after each press so
 * recomposition has run before the next read. The last group composes one map label in a separate
 * activity and replays its draw callbacks into a recording PaintScope to check the colours
 * painted.
 */
package com.draroza.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.draroza.ui.ActivityTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActivityContent;
import unnamed.CaptureState;
import unnamed.ColorMode;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposeDrawing;
import unnamed.CompositionLocalProviders;
import unnamed.ContentLambda;
import unnamed.EmptyModifier;
import unnamed.Finding;
import unnamed.GroupRow;
import unnamed.HopMode;
import unnamed.IconPalette;
import unnamed.IconPaletteLocals;
import unnamed.NightModeHelper;
import unnamed.PaintScope;
import unnamed.DrawingContext;
import unnamed.PlatformPath;
import unnamed.SessionPrivacySummary;
import unnamed.StrokeStyle;
import unnamed.ThirdPartyCascade;
import unnamed.UiHelpers;
import unnamed.UiNode;
import unnamed.tq;

/**
 * The Compose screens as the activity shows them, read and clicked through the stand-in's node tree:
 * one test per job (main screen, settings sheet, privacy summary, map labels), then the branches.
 */
public class ScreensTest extends ActivityTestBase {
    /**
     * The content view's first child is the ComposeView, and lookups start from its current root,
     * so each call sees the tree as it is after the last recomposition.
     */
    UiNode root() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((ComposeView) content.getChildAt(0)).getRoot();
    }

    /**
     * Fails with the tag as its message when no node carries it.
     */
    UiNode tag(String tag) {
        UiNode node = root().findByTag(tag);
        assertNotNull(tag, node);
        return node;
    }

    String text(String tag) {
        return tag(tag).getText();
    }

    /**
     * Asserts the node handled the click, then idles so state changes and recomposition land
     * before the next assertion.
     */
    void click(UiNode node) {
        assertTrue(node.performClick());
        idle();
    }

    UiNode textNode(String text) {
        UiNode node = root().findByText(text);
        assertNotNull(text, node);
        return node;
    }

    /**
     * Unlike textNode, this only reports presence and does not fail.
     */
    boolean shows(String text) {
        return root().findByText(text) != null;
    }

    /**
     * The preferences file the UI settings are written to; mode 0 is private.
     */
    SharedPreferences prefs() {
        return app.getSharedPreferences("mdt_ui_prefs", 0);
    }

    /**
     * Fixed figures around the given findings and cascades; the screens show the 72 as "72%", and
     * the 3 and 2 as "3 destinations" and "2 regions".
     */
    static SessionPrivacySummary summary(List findings, List cascades) {
        return new SessionPrivacySummary(2048L, 512L, 7L, 3, 2, 1, "DE", Arrays.asList("US", "DE"), Arrays.asList("Browser"), Arrays.asList("Example Corp"), 2, findings, 72,
                "Moderate Risk", 1, cascades, 0);
    }

    // ---- job 1: the main screen ----

    @Test
    public void mainScreenShowsTheModelAndRecomposesWhenTheStatesChange() {
        start();
        // Each text node mirrors its field in the view model.
        assertEquals(model().statusText, text("status_text"));
        assertEquals(model().userLocationText, text("location_text"));
        assertEquals(model().totalCallsText, text("stat_calls"));
        assertTrue(activity.trafficMapView.isAttachedToWindow());

        // 1200 bytes of outgoing traffic render as "1.2 KB".
        traffic("1.1.1.1", 1200L);
        assertEquals("1.2 KB", text("stat_outgoing"));
        assertEquals(model().totalOutgoingText, text("stat_outgoing"));

        activity.attributionText.setValue("Tiles: test");
        idle();
        assertEquals("Tiles: test", text("map_attribution"));

        // Picture-in-picture drops the status text and the PiP button but keeps the map.
        activity.inPipMode.setValue(true);
        idle();
        assertNull(root().findByTag("status_text"));
        assertNotNull(root().findByTag("traffic_map"));
        assertNull(root().findByTag("btn_pip"));
    }

    @Test
    public void theColourModeSwitchesTheRowsAndARowFocusesTheMap() {
        start();
        traffic("1.1.1.1", 1200L);
        // The chosen mode reaches both the activity state and the map view, and the rows regroup
        // by app.
        click(tag("color_mode_app"));
        assertEquals(ColorMode.BY_APP, activity.colorMode.getValue());
        assertEquals(ColorMode.BY_APP, activity.trafficMapView.colorMode);
        GroupRow row = (GroupRow) model().appFlowItems.get(0);
        assertTrue(shows(row.label));

        // Clicking the first flow row sets both the map's filter keys and its highlighted keys to
        // that row's targetKeys.
        click(tag("flow_row"));
        assertEquals(new java.util.HashSet<>(row.targetKeys), activity.trafficMapView.activeFilterKeys);
        assertEquals(new java.util.HashSet<>(row.targetKeys), activity.trafficMapView.highlightedKeys);

        click(tag("color_mode_company"));
        assertEquals(ColorMode.BY_COMPANY, activity.colorMode.getValue());
    }

    @Test
    public void theControlsClearTheDataAndRetryARefusedCapture() {
        // A non-null prepare intent means VPN consent is needed, so start launches the consent
        // prompt for a result.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        start();
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        // Cancelling the prompt replaces the start button with a retry button, and retry launches
        // the prompt again.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(root().findByTag("btn_start"));
        click(tag("btn_retry"));
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

        // Once capture is stopped and traffic has arrived, the retry button gives way to start;
        // clear then empties both the engine's flows and the model's rows.
        engine.setState(CaptureState.STOPPED);
        traffic("1.1.1.1", 1200L);
        assertNull(root().findByTag("btn_retry"));
        assertNotNull(root().findByTag("btn_start"));
        click(tag("btn_clear"));
        assertTrue(engine.getSnapshot().flows.isEmpty());
        assertTrue(model().rows.isEmpty());
    }

    // ---- job 2: the settings sheet ----

    @Test
    public void theSettingsSheetOpensChangesTheActivityAndCloses() {
        start();
        traffic("1.1.1.1", 1200L);
        assertNull(root().findByTag("settings_sheet"));
        click(tag("btn_settings"));
        assertNotNull(tag("settings_sheet"));
        assertTrue(shows("Settings"));

        // The toggle stores 2 under night_mode and turns darkMode on.
        click(tag("btn_theme_toggle"));
        assertEquals(2, prefs().getInt("night_mode", -1));
        assertEquals(true, activity.darkMode.getValue());

        // Turning multi-colour off is saved, reaches the map view and changes the sheet's label to
        // "Single colour".
        click(tag("switch_map_multi_color"));
        assertFalse(prefs().getBoolean("map_multi_color_enabled", true));
        assertEquals(false, activity.multiColorEnabled.getValue());
        assertFalse(activity.trafficMapView.useCategoryColors);
        assertTrue(shows("Single colour"));

        // The pool is captured before the router chip, so its task count reflects the click.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) activity.routerHopResolver.worker;
        click(tag("hop_mode_router"));
        assertEquals("ROUTER_TRACEROUTE_HOPS", prefs().getString("map_hop_mode", null));
        assertEquals(HopMode.ROUTER_TRACEROUTE_HOPS, activity.hopMode.getValue());
        assertEquals(HopMode.ROUTER_TRACEROUTE_HOPS, activity.trafficMapView.hopMode);
        // With traffic present, choosing router hops submits work to the resolver's worker.
        assertTrue(pool.getTaskCount() > 0);

        click(tag("btn_close_settings"));
        assertNull(root().findByTag("settings_sheet"));
    }

    @Test
    public void eachThemeChipStoresItsNightMode() {
        start();
        click(tag("btn_settings"));
        // The dark chip stores 2 and the light chip stores 1, both in preferences and in
        // NightModeHelper.mode.
        click(tag("btn_theme_dark"));
        assertEquals(2, prefs().getInt("night_mode", -1));
        assertEquals(2, NightModeHelper.mode);
        assertEquals(true, activity.darkMode.getValue());
        click(tag("btn_theme_light"));
        assertEquals(1, prefs().getInt("night_mode", -1));
        assertEquals(1, NightModeHelper.mode);
        assertEquals(false, activity.darkMode.getValue());
    }

    @Test
    public void eachHopChipStoresItsModeAndOnlyRouterQueuesProbes() {
        start();
        traffic("1.1.1.1", 1200L);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) activity.routerHopResolver.worker;
        click(tag("btn_settings"));
        // Each row holds a chip's tag, the enum name it stores and the description the sheet then
        // shows.
        String[][] chips = {{"hop_mode_app", "CHAINED_APP_HOPS", "Draws the hops of each app's chain of servers."},
                {"hop_mode_direct", "DIRECT", "Draws a direct line from you to each destination."}};
        for (String[] chip : chips) {
            click(tag(chip[0]));
            assertEquals(chip[1], prefs().getString("map_hop_mode", null));
            assertEquals(HopMode.valueOf(chip[1]), activity.trafficMapView.hopMode);
            assertTrue(chip[0], shows(chip[2]));
        }
        // Neither of these chips submits work to the resolver's worker, even with traffic present.
        assertEquals(0, pool.getTaskCount());
    }

    // ---- job 3: the privacy summary ----

    @Test
    public void viewFullRisksOpensTheSessionSummaryAndDoneClosesIt() {
        start();
        // With no traffic the button does not handle the click, and no summary is set.
        assertFalse(tag("btn_view_full_risks").performClick());
        assertNull(activity.privacySummary.getValue());

        traffic("1.1.1.1", 1200L);
        click(tag("btn_view_full_risks"));
        // The summary is built from the session, and the sheet shows its score as a percentage and
        // its destination count.
        SessionPrivacySummary shown = (SessionPrivacySummary) activity.privacySummary.getValue();
        assertNotNull(shown);
        assertTrue(shows("Privacy summary"));
        assertTrue(shows(shown.securityScore + "%"));
        assertTrue(shows(shown.destinationCount + " destinations"));

        // Done clears the summary state and removes the summary content from the tree.
        click(textNode("Done"));
        assertNull(activity.privacySummary.getValue());
        assertNull(root().findByTag("summary_content"));
    }

    @Test
    public void theSummaryShowsItsCardsAndFoldsLongEvidence() {
        start();
        // Four evidence entries, of which two are folded behind "Show 2 more".
        Finding finding = new Finding(1, 3, "Trackers seen", "Several trackers were contacted.", Arrays.asList("a.example", "b.example", "c.example", "d.example"));
        ThirdPartyCascade cascade = new ThirdPartyCascade("Browser", Arrays.asList("example.com"), Arrays.asList("ads.example"), Collections.emptyList(), 4096L, 9L);
        activity.setPrivacySummary(summary(Collections.singletonList(finding), Collections.singletonList(cascade)));
        idle();
        for (String text : new String[] {"72%", "Moderate Risk", "3 destinations", "2 regions", "Outgoing", "Trackers seen", "Potential PII", "High Risk", "Show 2 more"}) {
            assertTrue(text, shows(text));
        }
        assertTrue(shows("Browser"));
        assertFalse(shows("No findings in this session."));

        // The fold toggles between "Show 2 more" and "Show less".
        click(textNode("Show 2 more"));
        assertTrue(shows("Show less"));
        click(textNode("Show less"));
        assertTrue(shows("Show 2 more"));
    }

    @Test
    public void aSummaryWithoutFindingsOrCascadesSaysSo() {
        start();
        activity.setPrivacySummary(summary(new ArrayList(), new ArrayList()));
        idle();
        assertTrue(shows("No findings in this session."));
        assertTrue(shows("No third-party cascades in this session."));
        // Without findings there is no evidence to fold, so no fold control appears.
        assertFalse(shows("Show less"));
    }

    // ---- job 4: map labels ----

    /** Records the colours the label's drawer paints with. */
    static final class Recorder implements PaintScope {
        /**
         * Colours of circles and arcs are kept in call order; other draw calls are accepted and
         * ignored.
         */
        final List<Long> circles = new ArrayList<>();
        final List<Long> arcs = new ArrayList<>();

        /**
         * Reports a 44 × 44 drawing area packed into one long.
         */
        public long size() {
            return UiHelpers.packTwoFloats(44.0F, 44.0F);
        }

        public DrawingContext getDrawContext() {
            return null;
        }

        public long dpToSp(float dp) {
            return 0L;
        }

        public void drawRect(long color, long topLeft, long size, StrokeStyle style) {
        }

        public void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, StrokeStyle style) {
            arcs.add(color);
        }

        public void drawCircle(long color, float radius, long center, StrokeStyle style) {
            circles.add(color);
        }

        public void drawLine(long color, long start, long end, float strokeWidth) {
        }

        public void drawPath(PlatformPath path, long color, StrokeStyle style) {
        }

        public void drawRoundRect(long color, long topLeft, long size, long cornerRadius, StrokeStyle style) {
        }
    }

    /**
     * Composes the label for name under the given palette in a fresh activity and idles. It then
     * invokes every "draw" value on every node with one new Recorder, so the recorder holds all
     * colours painted, in node order.
     */
    Recorder drawLabel(String name, IconPalette palette) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComposeView view = new ComposeView(host, null, 0, 0);
        ComposableLambdaImpl label = new ComposableLambdaImpl(2, true, new ContentLambda(name, EmptyModifier.INSTANCE, (byte) 0));
        // The palette is provided through a composition local around the label content.
        view.setContent(new ComposableLambdaImpl(1, true, (unnamed.ComposableFunction2) (composer, changed) -> {
            CompositionLocalProviders.provide(IconPaletteLocals.localPalette.provides(palette), label, (tq) composer, 0);
            return null;
        }));
        host.setContentView(view);
        idle();
        Recorder recorder = new Recorder();
        for (UiNode node : view.getRoot().allNodes()) {
            for (Object drawer : node.values("draw")) {
                ((unnamed.ArgCallback) drawer).invoke(recorder);
            }
        }
        return recorder;
    }

    @Test
    public void aProviderLabelDrawsItsLogoAndAnUnknownNameTheNeutralBadge() {
        // A known provider name paints a background circle and then four arcs in this order.
        Recorder google = drawLabel("Google", ActivityContent.LIGHT);
        assertEquals(ComposeDrawing.gaugeBackground, (long) google.circles.get(0));
        assertEquals(Arrays.asList(ComposeDrawing.gaugeUpperColor, ComposeDrawing.gaugeLowerLeftColor, ComposeDrawing.gaugeBottomColor, ComposeDrawing.gaugeNeedleColor), google.arcs);

        // An unknown name paints a single circle in the palette's primary colour and no arcs.
        Recorder unknown = drawLabel("unknown", ActivityContent.DARK);
        assertEquals(ActivityContent.DARK.primary, (long) unknown.circles.get(0));
        assertTrue(unknown.arcs.isEmpty());
    }
}
