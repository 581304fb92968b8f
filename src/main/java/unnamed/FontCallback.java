/*
 * Passes font results to a listener after marking the owner's font as resolved. A loaded typeface
 * is first combined with the owner's text style and stored on the owner.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontCallback extends FontCallbackBase {
	public final FontOwner owner;
	public final UiHelpers listener;

	public FontCallback(FontOwner owner, UiHelpers listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public final void onFontSizeChanged(int n) {
	    this.owner.fontResolved = true;
	    this.listener.onStatusChanged(n);
	}

	public final void onTypefaceChanged(Typeface typeface) {
	    // The listener gets the styled typeface, not the one that was loaded.
	    typeface = this.owner.font = Typeface.create(typeface, this.owner.textStyle);
	    this.owner.fontResolved = true;
	    this.listener.onTypefaceLoaded(typeface, false);
	}
}
