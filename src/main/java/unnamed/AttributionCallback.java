package unnamed;

import com.draroza.ui.MainActivity;

import java.util.List;
import java.util.Map;

/**
 * The activity's listener for the map's tile attribution text, which becomes the attribution
 * text state of the screen, and for the hop resolver's router hops, which go to the map on the
 * main thread.
 */
public final class AttributionCallback implements AttributionListener, HopObserver {
    public final MainActivity activity;

    public AttributionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttributionChanged(String text) {
        activity.attributionText.setValue(text);
    }

    @Override
    public void onRouterHops(Map<String, List<HopWaypoint>> hops) {
        activity.mainHandler.post(() -> {
            if (!activity.isDestroyed()) {
                activity.trafficMapView.setRouterHops(hops);
            }
        });
    }
}
