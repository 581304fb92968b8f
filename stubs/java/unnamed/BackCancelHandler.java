// Stand-in for the onBackCancelled function androidx.activity's OnBackPressedDispatcher passes its callback.
package unnamed;

public interface BackCancelHandler {
    void onBackCancelled();
}
