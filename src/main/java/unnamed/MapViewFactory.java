package unnamed;

import com.draroza.map.TrafficMapView;

/** The factory the main screen hands to AndroidView: the activity's one map view, whatever the context. */
public final class MapViewFactory implements Painter {
    public final TrafficMapView view;

    public MapViewFactory(TrafficMapView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object context) {
        return view;
    }
}
