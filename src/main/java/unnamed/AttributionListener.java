package unnamed;

/** Told when the map's tile attribution text changes. */
public interface AttributionListener {
    void onAttributionChanged(String text);
}
