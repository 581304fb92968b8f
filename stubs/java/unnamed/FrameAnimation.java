// Stand-in for an animation step run each frame; it says whether it wants another frame.
package unnamed;

public interface FrameAnimation {
    boolean a(FrameTime frameTime);
}
