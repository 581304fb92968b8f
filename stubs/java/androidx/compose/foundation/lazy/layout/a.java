// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator (minified): animates the
// placement of lazy list items; nothing animates here.
package androidx.compose.foundation.lazy.layout;

public final class a {
}
