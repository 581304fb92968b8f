// Stand-in for com.google.android.material.shape.ShapeAppearanceModel: the size and treatment of each corner and
// the treatment of each edge; by default sharp corners of size 0 and straight edges.
package unnamed;

public class ShapeAppearance {
    public CornerSize topLeftSize = new CornerSize(0f);
    public CornerSize topRightSize = new CornerSize(0f);
    public CornerSize bottomRightSize = new CornerSize(0f);
    public CornerSize bottomLeftSize = new CornerSize(0f);
    public CornerTreatment topLeftTreatment = new CornerTreatment();
    public CornerTreatment topRightTreatment = new CornerTreatment();
    public CornerTreatment bottomRightTreatment = new CornerTreatment();
    public CornerTreatment bottomLeftTreatment = new CornerTreatment();
    public EdgeTreatment topEdge = new EdgeTreatment();
    public EdgeTreatment rightEdge = new EdgeTreatment();
    public EdgeTreatment bottomEdge = new EdgeTreatment();
    public EdgeTreatment leftEdge = new EdgeTreatment();
}
