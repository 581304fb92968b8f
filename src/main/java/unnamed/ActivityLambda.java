package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.draroza.map.TrafficMapView;
import com.draroza.ui.MainActivity;

/**
 * The main screen's one-argument callbacks into the activity, chosen by kind: 0 a new hop mode, 1 the
 * map-colours switch, 2 a new colour mode (company or app), 3 a row picked in the list, whose
 * destinations the map then shows alone and highlights (null shows all again).
 */
public final class ActivityLambda implements Painter {
    public final MainActivity activity;
    public final byte kind;

    public ActivityLambda(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        MainActivity activity = this.activity;
        TrafficMapView map = activity.trafficMapView;
        SharedPreferences prefs = activity.getSharedPreferences("mdt_ui_prefs", 0);
        switch (kind) {
            case 0: {
                HopMode mode = (HopMode) arg;
                prefs.edit().putString("map_hop_mode", mode.name()).apply();
                activity.hopMode.setValue(mode);
                map.setMapHopMode(mode);
                // resolveRouterHops queues hop probing only in router mode.
                UiRenderModel model = (UiRenderModel) activity.renderModel.getValue();
                activity.resolveRouterHops(model == null ? null : model.flows);
                break;
            }
            case 1: {
                boolean enabled = (Boolean) arg;
                prefs.edit().putBoolean("map_multi_color_enabled", enabled).apply();
                activity.multiColorEnabled.setValue(enabled);
                map.useCategoryColors = enabled;
                map.layoutDirty = true;
                map.invalidateSafely();
                break;
            }
            case 2: {
                ColorMode mode = (ColorMode) arg;
                activity.colorMode.setValue(mode);
                map.colorMode = mode;
                map.layoutDirty = true;
                map.invalidateSafely();
                break;
            }
            default: {
                GroupRow row = (GroupRow) arg;
                if (row == null) {
                    map.clearFocus();
                    break;
                }
                map.activeFilterKeys.clear();
                map.activeFilterKeys.addAll(row.targetKeys);
                map.highlightedKeys.clear();
                map.highlightedKeys.addAll(row.targetKeys);
                map.highlightStartMillis = SystemClock.uptimeMillis();
                map.layoutDirty = true;
                map.relayoutIfSized();
                map.invalidateSafely();
                break;
            }
        }
        return EmptyResult.INSTANCE;
    }
}
