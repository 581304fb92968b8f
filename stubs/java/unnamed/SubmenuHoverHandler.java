// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup's item hover listener.
package unnamed;

public final class SubmenuHoverHandler {
    public final CascadePopup popup;

    public SubmenuHoverHandler(CascadePopup popup) {
        this.popup = popup;
    }
}
