package com.draroza.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.draroza.capture.host.ShadowOwnerConnectivityManager;
import com.draroza.capture.host.ShadowProtectingVpnService;
import com.draroza.capture.host.ShadowTunBuilder;
import com.draroza.capture.host.ShadowTunOs;
import com.draroza.stubs.StandInServer;
import com.draroza.ui.MainActivity;
import com.draroza.vpn.TrafficCaptureVpnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.UiNode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start command"): Robolectric creates the application from the
 * manifest and starts MainActivity with the host stand-ins in place, lets it run for a few seconds
 * (-Dstart.seconds, default 5), saves a screenshot of the window (-Dstart.screenshot, default
 * target/start/screen.png) and prints the texts the screen shows. Normal test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = {ShadowTunBuilder.class, ShadowTunOs.class,
        ShadowProtectingVpnService.class, ShadowOwnerConnectivityManager.class})
public class StartApp {
    @Test
    public void start() throws Exception {
        long seconds = Long.getLong("start.seconds", 5L);
        File png = new File(System.getProperty("start.screenshot", "target/start/screen.png"));

        // The stand-in ping (README, "Router hops") for the router-hop probes.
        new ProcessBuilder("sh", "stubs/ping/install").inheritIO().start().waitFor();
        // The stand-in HTTPS server (README, "Stand-ins") answers the geo-IP providers and tiles.
        StandInServer.start();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The host starts the capture service the activity asked for, as the system would.
        shadowOf(Looper.getMainLooper()).idle();
        // The system's VPN consent dialog is the host's: the user accepts it.
        org.robolectric.shadows.ShadowActivity.IntentForResult consent =
                shadowOf(activity).getNextStartedActivityForResult();
        if (consent != null) {
            shadowOf(activity).receiveResult(consent.intent, android.app.Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(TrafficCaptureVpnService.class, service).create().startCommand(0, 1);
        }
        // The main looper runs in step with the wall clock, so background work (lookups, tiles,
        // pings) has real time to answer while the screen keeps updating.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100L);
        }

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        System.out.println("Screen texts:");
        for (String text : texts(root, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        controller.pause().stop().destroy();
    }

    /** The texts of the view tree and of the Compose node trees in it, depth first. */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ComposeView) {
            for (UiNode node : ((ComposeView) view).getRoot().allNodes()) {
                if (node.getText() != null && !node.getText().isEmpty()) {
                    out.add(node.getText());
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
