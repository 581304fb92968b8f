// The map's hop mode: direct lines, hops through the app's chain, or the traceroute hops of the router.
// The settings sheet describes a mode by its ordinal, so the order of the constants counts.
package unnamed;

public enum HopMode {
    DIRECT,
    CHAINED_APP_HOPS,
    ROUTER_TRACEROUTE_HOPS
}
