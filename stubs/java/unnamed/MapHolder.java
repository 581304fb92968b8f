// Stand-in for a composition local's default map holder.
package unnamed;

public final class MapHolder {
    public final java.util.Map map;

    public MapHolder(java.util.Map map) {
        this.map = map;
    }
}
