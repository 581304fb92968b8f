// Stand-in for androidx.compose.ui.platform.ComposeView: the view that shows composable content. It
// composes the content when attached to a window, with the Android composition locals provided, composes it
// again (on the main thread) after a state it read is written, and forgets it when detached.
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AndroidLocals;
import unnamed.Composer;
import unnamed.CompositionLocals;
import unnamed.FontResolver;
import unnamed.LayoutDirectionMode;
import unnamed.LocalBinding;
import unnamed.LocalValuesMap;
import unnamed.PixelDensity;
import unnamed.UiLocals;
import unnamed.UiNode;

public class ComposeView extends AndroidComposeView {
    private final Composer composer = new Composer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object content;
    private boolean scheduled;

    public ComposeView(Context context) {
        this(context, null, 0, 0);
    }

    /** ComposeView(context, attrs, defStyleAttr); defaults marks the arguments left at their default. */
    public ComposeView(Context context, AttributeSet attrs, int defStyleAttr, int defaults) {
        super(context, attrs, defStyleAttr);
        composer.invalidate = this::scheduleComposition;
    }

    /** The parent composition; the stand-in composes each view on its own. */
    public void setParentCompositionContext(Object parent) {
    }

    /** Sets the composable content (a composable lambda of the composer and changed flags). */
    public void setContent(Object content) {
        this.content = content;
        if (isAttachedToWindow()) {
            compose();
        }
    }

    @Override
    public UiNode getRoot() {
        return composer.root;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content != null) {
            compose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        composer.dispose();
        syncHostedViews();
        super.onDetachedFromWindow();
    }

    private void compose() {
        Context context = getContext();
        Configuration configuration = context.getResources().getConfiguration();
        composer.locals = LocalValuesMap.EMPTY.plus(
                new LocalBinding(AndroidLocals.CONTEXT, context),
                new LocalBinding(AndroidLocals.CONFIGURATION, configuration),
                new LocalBinding(AndroidLocals.VIEW, this),
                new LocalBinding(CompositionLocals.localDensity, new PixelDensity(context.getResources().getDisplayMetrics().density, configuration.fontScale)),
                new LocalBinding(UiLocals.LAYOUT_DIRECTION, getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? LayoutDirectionMode.Rtl : LayoutDirectionMode.Ltr),
                new LocalBinding(UiLocals.FONT_RESOLVER, new FontResolver()));
        composer.compose(content);
        syncHostedViews();
    }

    private void scheduleComposition() {
        synchronized (this) {
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        handler.post(() -> {
            synchronized (this) {
                scheduled = false;
            }
            if (content != null && isAttachedToWindow()) {
                compose();
            }
        });
    }
}
