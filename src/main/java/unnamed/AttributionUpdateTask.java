package unnamed;

import com.draroza.map.TrafficMapView;

/** Posted to the map's thread (kind 10): hands the new attribution text to the view's listener. */
public final class AttributionUpdateTask implements Runnable {
    public final TrafficMapView view;
    public final String text;
    public final byte kind;

    public AttributionUpdateTask(TrafficMapView view, String text, byte kind) {
        this.view = view;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        AttributionListener listener = view.attributionListener;
        if (listener != null) {
            listener.onAttributionChanged(text);
        }
    }
}
