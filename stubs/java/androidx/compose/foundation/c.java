// Stand-in for IndicationKt (minified): a is LocalIndication.
package androidx.compose.foundation;

import unnamed.LocalKey;

public final class c {
    public static final LocalKey a = new LocalKey("LocalIndication", null);
}
