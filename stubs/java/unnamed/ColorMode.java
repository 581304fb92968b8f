// How the map colours its destinations: by the company that owns them or by the app that reached them.
package unnamed;

public enum ColorMode {
    BY_COMPANY,
    BY_APP
}
