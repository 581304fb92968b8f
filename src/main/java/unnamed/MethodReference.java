package unnamed;

import com.draroza.ui.MainActivity;

/**
 * The main screen's no-argument callbacks into the activity, kept as references to its methods (one
 * merged class, told apart by tag): 4 opens the privacy summary, 5 and 6 clear the data, 7 retries the
 * refused capture, 8 enters picture-in-picture. The tag picks the method; the name is for equality.
 */
public final class MethodReference extends Erased implements ViewFactory {
    public final byte tag;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte tag) {
        super(arity, receiver, owner, name, signature, flags);
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = (MainActivity) receiver;
        switch (tag) {
            case 4:
                activity.handleOpenSummary();
                break;
            case 5:
            case 6:
                activity.clearData();
                break;
            case 7:
                activity.handleRetryAutoCapture();
                break;
            default:
                activity.enterPipMode();
                break;
        }
        return EmptyResult.INSTANCE;
    }
}
