// Stand-in for the semantics property key table read before setting a key.
package unnamed;

public final class Keys {
    public static final Key[] KEYS = new Key[8];
}
