package unnamed;

import com.draroza.ui.MainActivity;

/**
 * Posted to the main thread by the presenter (kind 7): hands a finished screen model to the
 * activity.
 */
public final class DispatchTask implements Runnable {
    public final MainActivity activity;
    public final UiRenderModel uiState;
    public final byte kind;

    public DispatchTask(MainActivity activity, UiRenderModel uiState, byte kind) {
        this.activity = activity;
        this.uiState = uiState;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.applyUiState(uiState);
    }
}
