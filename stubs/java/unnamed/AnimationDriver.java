// Stand-in for the frame clock an animation asks for its next frame.
package unnamed;

public interface AnimationDriver {
    void enqueue(FrameAnimation animation);
}
