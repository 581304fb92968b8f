// Stand-in for com.google.android.material.motion.MaterialBackHandler (minified name).
package unnamed;

public interface np0 {
    void handleBackInvoked();
}
