/*
 * Tears down an end-icon handler. In mode 0 it clears the layout's stored long-click listener,
 * removes the icon button's long-click listener, and passes null to
 * Preconditions.setIconClickable. Every other mode leaves everything unchanged.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconTeardown extends EndIconHandler {
  public final byte mode;

  public EndIconTeardown(EndIconLayout layout, byte teardownMode) {
    super(layout);
    this.mode = teardownMode;
  }

  @Override
  public final void tearDown() {
    switch (this.mode) {
      case 0:
        EndIconLayout endLayout = this.layout;
        endLayout.longClickListener = null;
        CheckableImageButton checkableImageButton = endLayout.iconView;
        checkableImageButton.setOnLongClickListener(null);
        Preconditions.setIconClickable(checkableImageButton, null);
        return;
      default:
        return;
    }
  }
}
