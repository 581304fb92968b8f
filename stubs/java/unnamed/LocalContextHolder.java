// Stand-in for LocalContext read under the name LocalContextHolder (see AndroidLocals).
package unnamed;

public final class LocalContextHolder {
    public static final StaticLocal localContext = AndroidLocals.CONTEXT;
}
