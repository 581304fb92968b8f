// Stand-in for what starts and stops the frames of an animation driver.
package unnamed;

public interface AnimationHandle {
    void start();

    void stop();

    void onEnd();
}
