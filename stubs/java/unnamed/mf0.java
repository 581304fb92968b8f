// Stand-in for painterResource(id) read under the name mf0.F (see ImagePainter).
package unnamed;

public final class mf0 {
    public static ImagePainter F(int id, int changed, tq composer) {
        return ImagePainter.load(id, composer);
    }
}
